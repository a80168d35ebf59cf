/*
 * Assigns AddAlertActivity's five bound view fields by looking up each view id under a root view,
 * and clears them again on unbind.
 */
package com.lanvitra.ui.alerts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitra.R;

public class AddAlertActivity_ViewBinding implements Unbinder {
    private AddAlertActivity target;

    public AddAlertActivity_ViewBinding(AddAlertActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AddAlertActivity_ViewBinding(AddAlertActivity target, View source) {
        this.target = target;

        // Fails with the quoted field name in the message if the id is missing from the layout or
        // the view has another type.
        target.inputLayoutSymbol = Utils.findRequiredViewAsType(source, R.id.inputLayoutSymbol, "field 'inputLayoutSymbol'", TextInputLayout.class);
        target.inputLayoutPrice = Utils.findRequiredViewAsType(source, R.id.inputLayoutPrice, "field 'inputLayoutPrice'", TextInputLayout.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.emailSwitch, "field 'emailSwitch'", SwitchCompat.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        AddAlertActivity target = this.target;
        // Calling unbind a second time throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayoutSymbol = null;
        target.inputLayoutPrice = null;
        target.etNote = null;
        target.emailSwitch = null;
        target.btnSave = null;
    }
}
