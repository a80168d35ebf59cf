// Stand-in for the dialog library (com.afollestad.materialdialogs): which button of a MaterialDialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
