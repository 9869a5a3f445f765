// Stand-in for model.Holder, a class outside the project that a merged lambda (app.icons.SwitchLambda, kind 24) only
// casts its argument to; nothing else of it is used.
package model;

public class Holder {
}
