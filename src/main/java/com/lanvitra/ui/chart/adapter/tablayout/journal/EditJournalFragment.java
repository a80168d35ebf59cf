/*
 * A full-screen dialog without a title bar that lets the user write a new journal note for an
 * instrument or rewrite an existing one, sends it through InstrumentService, and reports the
 * result to a JournalChangeListener. The factory method that built the dialog sets the mode: a
 * null journal field means create, and a set one means update. The save button picks the matching
 * saveJournal overload. Each overload posts the text as a plain UTF-8 body and, on a successful
 * response with a listener set, calls the listener and closes the dialog. Transport failures are
 * only logged, and the dialog stays open.
 */
package com.lanvitra.ui.chart.adapter.tablayout.journal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.JournalNoteBean;
import com.lanvitra.data.model.JournalResponseBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditJournalFragment extends DialogFragment {
    /**
     * Receives onJournalCreated or onJournalUpdated after a successful save. When it is null,
     * saves still reach the server but the dialog is not dismissed.
     */
    private JournalChangeListener mListener;

    EditText txt_note;
    View txt_close;
    View txt_save;
    /**
     * Instrument id sent with every create and update request.
     */
    private int msid;
    /**
     * Used only as the stockSymbol in the tracking data. It stays empty in edit mode because the
     * edit factory never sets it.
     */
    private String msSymbol = "";
    /**
     * Null selects create mode. Otherwise this is the bean being edited, and its content is
     * overwritten in place on save.
     */
    private JournalNoteBean journal;

    /**
     * Create mode: no journal is set, so the save button takes the new-note path.
     */
    public static EditJournalFragment newInstance(int msid, String symbol, JournalChangeListener mListener) {
        EditJournalFragment fragment = new EditJournalFragment();
        fragment.msid = msid;
        fragment.msSymbol = symbol;
        fragment.mListener = mListener;
        return fragment;
    }

    /**
     * Edit mode. The passed bean is the one the caller holds, so edits to it are seen by the
     * caller. msid names the instrument the note was written for.
     */
    public static EditJournalFragment newInstance(JournalNoteBean journal, int msid, JournalChangeListener mListener) {
        EditJournalFragment fragment = new EditJournalFragment();
        fragment.journal = journal;
        fragment.msid = msid;
        fragment.mListener = mListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_edit_journal, container, false);
        txt_note = rootview.findViewById(R.id.txt_note);
        txt_close = rootview.findViewById(R.id.txt_close);
        txt_save = rootview.findViewById(R.id.txt_save);

        // Asks for the keyboard with SHOW_FORCED as soon as the view is built. onDestroyView hides
        // it again.
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(txt_note, InputMethodManager.SHOW_FORCED);

        // In edit mode the field starts with the existing note text.
        if (journal != null) {
            txt_note.setText(journal.content);
        }
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field sends nothing and leaves the dialog open. Text made only of
                // spaces still counts as content, because only the length is checked.
                if (txt_note.getText() == null || txt_note.getText().length() == 0)
                    return;
                if (journal == null) {
                    saveJournal(txt_note.getText().toString());
                } else {
                    // The held bean is changed before the request is sent, so the caller's copy
                    // shows the new text even if the request then fails.
                    journal.content = txt_note.getText().toString();
                    saveJournal(journal);
                }
            }
        });

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reports the screen view on each view creation, with msSymbol as the stock symbol.
        tractState();
        return rootview;
    }


    void tractState() {

        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Journal");
            put("stockSymbol", msSymbol);
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Journal - Edit Entry", contextData);
    }

    void saveJournal(String scontent) {
        // The note is sent as a raw text/plain UTF-8 body rather than as form or JSON fields.
        RequestBody content = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), scontent);

        // This overload takes no note id and is the one used for new notes.
        InstrumentService.INSTANCE.saveJournal(msid, content, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                // An error status is treated like a transport failure and keeps the dialog open.
                if (!response.isSuccessful())
                    return;
                if (mListener != null) {
                    JournalResponseBean bean = response.body();

                    try {
                        // The created note is read from the first journal of the first result
                        // node. A null body or an empty list throws here and lands in the catch
                        // block.
                        JournalResponseBean.JournalNodeBean node = bean.journalResults.get(0);
                        JournalNoteBean newjournal = node.journals.get(0);
                        // Copies the node's symbol onto the note, the same way the list loader
                        // labels fetched notes.
                        newjournal.intrumentSymbol = node.symbol;
                        mListener.onJournalCreated(newjournal);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Fallback that builds a local note from the sent text, with both
                        // timestamps set to now, so the listener still gets an entry. Its iD field
                        // is left unset.
                        JournalNoteBean newjournal = new JournalNoteBean();
                        newjournal.content = scontent;
                        newjournal.setCreatedAt(new Date());
                        newjournal.setUpdatedAt(new Date());
                        mListener.onJournalCreated(newjournal);
                        dismiss();
                    } finally {
                        // Runs on both paths, so any successful response closes the dialog when a
                        // listener is set.
                        dismiss();

                    }
                }
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                // Network or conversion failure: the error is only logged, the dialog stays open,
                // and the listener is not called.
                t.printStackTrace();
            }
        });

    }


    /**
     * Update request, keyed by the note's iD. Only a successful response is reported as an
     * update.
     */
    void saveJournal(JournalNoteBean _journal) {
        // Sends the bean's current content, which the save button has just copied from the field.
        RequestBody content = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), _journal.content);

        InstrumentService.INSTANCE.saveJournal(msid, _journal.iD, content, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                if (mListener != null && response.isSuccessful()) {
                    // The update time comes from the device clock after success, not from the
                    // response.
                    _journal.setUpdatedAt(new Date());
                    mListener.onJournalUpdated(_journal);
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                // On failure the bean keeps its new content but not a new update time, and the
                // dialog stays open.
                t.printStackTrace();
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar. A window feature must be requested before the dialog's content is
        // set, which is why it is done at creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes();
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog == null)
            return;

        // Applies the full-screen size again once the dialog starts. getDialog() returns null when
        // a DialogFragment is not being shown as a dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the keyboard opened in onCreateView, using whichever view in the activity holds
        // focus. With no focused view or window token, nothing is hidden.
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * JournalFragment implements this by adding or updating the matching row in its main adapter.
     */
    public interface JournalChangeListener {
        void onJournalCreated(JournalNoteBean bean);
        void onJournalUpdated(JournalNoteBean bean);
    }
}
