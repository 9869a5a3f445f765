// Stand-in for an unidentified animation-core type (minified t.K_2): the project only passes it on (ScreenContent kind 3,
// SwitchLambda2 kind 3, to PanelContent / ScreenKt.optionRow); nothing in it creates one or calls a member.
package t;

public class K_2 {
}
