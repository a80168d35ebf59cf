/*
 * Shows a form for naming a new list or folder under a parent node and sends it to the server when
 * the keyboard's done or send action fires, or Enter is pressed. newInstance puts the parent id
 * into the arguments, and initView copies it into parentId after the views are bound. The radio
 * group switches selectIsFolder and the hint text. A successful response pops this fragment off
 * the host's stack and hides the soft keyboard.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadAddListOrFolderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        TextView.OnEditorActionListener {

    /**
     * The parent id travels in the arguments bundle, so it is still there when the system
     * re-creates the fragment.
     */
    public static PadAddListOrFolderFragment newInstance(int parentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("parentId", parentId);
        PadAddListOrFolderFragment fragment = new PadAddListOrFolderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.pad_list_folder_group)
    RadioGroup mRgListAdd;
    @BindView(R.id.pad_list_folder_edittext)
    EditText mEtListAdd;
    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    int parentId = 0;
    /**
     * Starts as false, so a name submitted before the radio selection changes is sent as a list.
     */
    Boolean selectIsFolder = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_add_list_folder_fragment_layout, container, false);
        // Binding must come before initView, because initView uses the bound radio group and edit
        // text.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        mRgListAdd.setOnCheckedChangeListener(this);
        mEtListAdd.setOnEditorActionListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentId = bundle.getInt("parentId");
        }
    }

    @Override
    public void onStart() {
        // The cast after this call throws ClassCastException unless the host is a
        // PadBasePopActivity.
        super.onStart();
        ((PadBasePopActivity)getActivity()).setTitle("Add List/Folder");
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button; any other id keeps the current folder flag and
        // hint.
        switch (i) {
            case R.id.pad_add_list_button:
                selectIsFolder = false;
                mEtListAdd.setHint(getString(R.string.name_list));
                break;
            case R.id.pad_add_folder_button:
                selectIsFolder = true;
                mEtListAdd.setHint(getString(R.string.name_folder));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME actions arrive with a null event, so the event is checked before it is read; for a
        // hardware Enter only the key-down counts, so one press does not submit twice.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Text that StringUtils.isNotTrimBlank rejects is dropped with no request and no
            // message.
            if (StringUtils.isNotTrimBlank(mEtListAdd.getEditableText().toString())) {
                // Sends the raw text together with the parentId from initView and the current
                // selectIsFolder value.
                ListService.INSTANCE.putListExplorerData(mEtListAdd.getEditableText().toString(), 1, parentId, selectIsFolder, new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        // Only a successful HTTP response closes the form; otherwise the text
                        // stays for another try.
                        if (response.isSuccessful()) {
                            closeKeyboardAndBack();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {

                    }
                });
            }
        }
        // Returning false leaves the action unconsumed, so the widget's default editor handling
        // still runs.
        return false;
    }
    /**
     * The response can arrive after the fragment is detached, when getActivity returns null, so
     * nothing is touched then.
     */
    private void closeKeyboardAndBack() {
        if (getActivity() == null) {
            return;
        }
        ((PadBasePopActivity)getActivity()).backToStack();
        // peekDecorView returns null if the window has no decor view yet; in that case the
        // keyboard is left alone.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

}
