// Stand-in for an unidentified ui-graphics type (minified k0.r_2): the project only passes it on (ReminderSwitchLambda
// type 13, to renderMessageItem); nothing in it creates one or calls a member.
package k0

open class r_2
