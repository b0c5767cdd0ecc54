/* Stand-in for the cancel listener of the view SDK's dialogs. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
