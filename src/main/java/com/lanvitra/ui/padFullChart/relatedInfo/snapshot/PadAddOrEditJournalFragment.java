/*
 * Fragment for writing a new journal note or editing an existing one for an instrument, and
 * sending it to the server. The two factories set fields directly: one takes the instrument id and
 * symbol for a new note, the other the existing note and id. The view shows any existing text and
 * reports an analytics state. onStart opens the keyboard and starts a shared keyboard listener
 * that lifts the bottom bar, and onStop cancels it. Save sends a create or an update request
 * depending on whether a note was given, and the listener gets the resulting note; cancel only
 * hides the keyboard and tells the listener.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.JournalNoteBean;
import com.lanvitra.data.model.JournalResponseBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.utils.KeyBoardListener;

import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadAddOrEditJournalFragment extends BaseFragment {

    @BindView(R.id.pad_journal_bottom)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.pad_add_edit_journal_edit)
    EditText mEditText;
    /**
     * Null in create mode; in edit mode it is the note being changed, and save writes the new text
     * into this same object.
     */
    private JournalNoteBean journal;
    /**
     * Instrument id sent with both the create and the update request.
     */
    private int msid;
    private JournalChangeListener mListener;
    /**
     * Reported as stockSymbol by tractState.
     */
    private String msSymbol = "";

    /**
     * Create mode: journal stays null, so save sends a create request.
     */
    public static PadAddOrEditJournalFragment newInstance(int sid, String symbol, JournalChangeListener listener) {
        PadAddOrEditJournalFragment addOrEditJournalFragment = new PadAddOrEditJournalFragment();
        addOrEditJournalFragment.msid = sid;
        addOrEditJournalFragment.msSymbol = symbol;
        addOrEditJournalFragment.mListener = listener;
        return addOrEditJournalFragment;
    }

    /**
     * Edit mode: sid names the instrument the note was written for. msSymbol is not set here, so
     * it keeps its field default.
     */
    public static PadAddOrEditJournalFragment newInstance(JournalNoteBean journal, int sid, JournalChangeListener listener) {
        PadAddOrEditJournalFragment addOrEditJournalFragment = new PadAddOrEditJournalFragment();
        addOrEditJournalFragment.journal = journal;
        addOrEditJournalFragment.msid = sid;
        addOrEditJournalFragment.mListener = listener;
        return addOrEditJournalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_add_edit_journal_fragmnet_layout, container, false);
        ButterKnife.bind(this, view);

        // Prefills the editor only in edit mode.
        if (journal != null) {
            mEditText.setText(journal.content);
        }

        // The analytics state is sent on every view creation, in both modes.
        tractState();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on the shared KeyBoardListener singleton at each start; onStop cancels it, so
        // its callbacks stop reaching this fragment's views once it is stopped.
        addKeyBoardListener();
        // Focuses the editor and asks for the keyboard as soon as the fragment starts.
        openSoftKeyboard(getContext(), mEditText);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard whenever focus leaves the editor, the same hide call that
                // cancel and save use.
                if (!hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyBoardListener.INSTANCE.cancelListener();
    }

    private void openSoftKeyboard(Context context, View view) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT is
        // a request the system may decline.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private void addKeyBoardListener() {
        KeyBoardListener.INSTANCE.setListener(getActivity(), new KeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.i("", "keyBoardShow: " + height);
                int[] location = new int[2];
                // The bar's position is read with any lift already applied, so the margin formula
                // below adds params.bottomMargin back to get the unlifted position.
                mRelativeLayout.getLocationInWindow(location);
                // Returns without changing the layout once the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                // Lift the bottom bar above the soft keyboard.
                Resources resources = getActivity().getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // yScreen is the keyboard's top edge. The bottom margin is the distance from the
                // bar's unlifted bottom plus a 10 px gap to that edge, and never below zero.
                // Example: 2000 px screen and 800 px keyboard give yScreen 1200; an unlifted bar at
                // y 1500 that is 100 px high gets 1500 + 100 + 10 - 1200 = 410 px.
                int yScreen = displayMetrics.heightPixels - height;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
                params.setMargins(0, 0, 0, Math.max(0, location[1] + params.bottomMargin + mRelativeLayout.getHeight() + 10 - yScreen));
                mRelativeLayout.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.i("", "keyBoardHide: " + height);
                // Hiding the keyboard removes the lift by zeroing every margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mRelativeLayout.setLayoutParams(params);
            }
        });
    }

    @OnClick(R.id.pad_cancel_action)
    public void onClickCacel(View view) {
        // Hides the keyboard only when the input method is active, then notifies; the typed text
        // is not saved.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (mListener != null) {
            mListener.clickCacel();
        }
    }

    @OnClick(R.id.pad_save_action)
    public void onClickSave(View view) {
        // The keyboard is hidden before the empty check, so even an ignored tap closes it.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Empty text sends no request and calls no listener; text of only spaces has a nonzero
        // length and is sent.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            return;
        }
        // In edit mode the typed text is copied into the existing note before the update request.
        if (journal == null) {
            saveJournal( mEditText.getText().toString());
        } else {
            journal.content = mEditText.getText().toString();
            saveJournal( journal);
        }
    }

    /**
     * Create request. Retrofit calls onResponse for HTTP errors too; those are not reported. If
     * the body or its lists are missing or empty, the listener gets a local note with the typed
     * content and the current time instead of the server's first note. onFailure only logs, and
     * the listener is not called.
     */
    private void saveJournal(final String content) {
        // The typed text is sent as a plain UTF-8 body.
        RequestBody newsJournal = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), content);
        InstrumentService.INSTANCE.saveJournal(msid, newsJournal, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                if (mListener != null && response.isSuccessful()) {
                    JournalResponseBean journals = response.body();
                    try {
                        JournalResponseBean.JournalNodeBean journalNodeBean = journals.journalResults.get(0);
                        JournalNoteBean journalNoteBean = journalNodeBean.journals.get(0);
                        // The server note does not carry the symbol, so it is copied from its
                        // result node before the listener sees the note.
                        journalNoteBean.intrumentSymbol = journalNodeBean.symbol;
                        mListener.clickSave(journalNoteBean);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        JournalNoteBean journalNoteBean = new JournalNoteBean();
                        journalNoteBean.content = content;
                        journalNoteBean.setCreatedAt(new Date());
                        journalNoteBean.setUpdatedAt(new Date());
                        mListener.clickSave(journalNoteBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Update request keyed by journal.iD. A successful response stamps the same bean as updated
     * now and hands it back. The response body is ignored, and failure only logs.
     */
    private void saveJournal(final JournalNoteBean journal) {
        RequestBody newsJournal = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), journal.content);

        // Same service method as create, with the note's id added to select the note to update.
        InstrumentService.INSTANCE.saveJournal(msid, journal.iD, newsJournal, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                if (mListener != null && response.isSuccessful()) {
                    journal.setUpdatedAt(new Date());
                    mListener.clickSave(journal);
                }
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void tractState() {
        // Anonymous HashMap subclass whose initializer puts four keys; stockSymbol takes
        // msSymbol's value at the time of this call.
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("channel", "msapp - Charts");
                put("siteSection1", "Charts");
                put("siteSection2", "Journal");
                put("stockSymbol", msSymbol);
            }
        };
        // Create and edit mode report the same state name with these parameters.
        ADBManager.INSTANCE.trackState("msapp - Charts - Journal - Edit Entry", params);
    }

    /**
     * clickSave is called once per successful save response. clickCacel is called
     * after the keyboard is hidden.
     */
    public interface JournalChangeListener {
        void clickCacel();

        void clickSave(JournalNoteBean noteBean);
    }
}
