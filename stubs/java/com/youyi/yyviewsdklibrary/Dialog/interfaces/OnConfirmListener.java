/* Stand-in for the confirm listener of the view SDK's dialogs. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
