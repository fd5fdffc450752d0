/*
 * Selects the dialog theme in FancyAlertDialog.Builder.build, with one theme for each value.
 */
package app.dialog;

public enum AnimationType {
    POP, SIDE, SLIDE
}
