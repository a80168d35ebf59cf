/*
 * Collects a name and a list-or-folder choice for a new node, then sends them to
 * ListService.putListExplorerData when the keyboard's send, done or Enter action fires, and closes
 * the screen once the server answers successfully. The radio group listener sets the input hint
 * and selectIsFolder. The editor listener later reads that flag, along with the parentId taken
 * from the launching intent, at the moment the request is sent.
 */
package com.lanvitra.ui.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseActivity;
import com.lanvitra.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewNodeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.rg_list_add)
    RadioGroup mRgListAdd;
    @BindView(R.id.et_list_add)
    EditText mEtListAdd;
    /**
     * Read from the "itemData" int extra in onCreate; it stays 0 when the intent carries no
     * extras, and Bundle.getInt also returns 0 when that key is absent.
     */
    int parentId = 0;
    /**
     * False until the folder radio button is checked, so a node created without touching the radio
     * group is sent as a list.
     */
    Boolean selectIsFolder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists_add);
        // Binding must come before the listener setup below, because the view fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        enableActionBar(getString(R.string.add_list_or_folder));
        mRgListAdd.setOnCheckedChangeListener(this);
        mEtListAdd.setOnEditorActionListener(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            parentId = bundle.getInt("itemData");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 when the group is cleared, leaves both the hint and the
        // flag unchanged.
        switch (checkedId){
            case R.id.rb_list_add_lists:
                mEtListAdd.setHint(getString(R.string.name_list));
                selectIsFolder = false;
                break;
            case R.id.rb_list_add_folder:
                mEtListAdd.setHint(getString(R.string.name_folder));
                selectIsFolder = true;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions may arrive with a null event, so the event is checked before its key code is
        // read. Only the Enter key-down counts, so one press of a hardware Enter sends a single
        // request rather than one for down and one for up.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            // Nothing is sent unless StringUtils.isNotTrimBlank accepts the typed text; the text
            // that is sent is the untrimmed value.
            if(StringUtils.isNotTrimBlank(mEtListAdd.getEditableText().toString())){
                ListService.INSTANCE.putListExplorerData(mEtListAdd.getEditableText().toString(), 1, parentId
                        , selectIsFolder, new Callback<ResponseBean>() {
                            @Override
                            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                                // An error status keeps the screen open with the typed text.
                                if (response.isSuccessful()) {
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBean> call, Throwable t) {

                            }
                        });
            }
        }
        // Returning false leaves the action unconsumed, so the text view's default handling of it
        // still runs.
        return false;
    }
}
