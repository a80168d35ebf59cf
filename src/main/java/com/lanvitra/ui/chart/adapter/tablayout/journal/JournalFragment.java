/*
 * A chart tab that lists the journal notes for the current instrument and lets the user search,
 * add, edit and delete them. Two RecyclerViews share the screen. The full list is reloaded on
 * resume, on an instrument change and when the search box is emptied, while typed text swaps in a
 * second list filled by a keyword search. On phones, adding and editing open an
 * EditJournalFragment dialog with this fragment as its listener; on tablets they go to a
 * ClickAddOrEditJournalListener. Each fetch asks InstrumentService for up to 100 notes from offset
 * 0 and flattens the per-symbol result nodes into one list.
 */
package com.lanvitra.ui.chart.adapter.tablayout.journal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.JournalNoteBean;
import com.lanvitra.data.model.JournalResponseBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.adapter.JournalAdapter;
import com.lanvitra.ui.chart.adapter.tablayout.ChartChildFragment;
import com.lanvitra.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own TextWatcher for etSearch and as the listener for the dialogs it opens.
 * InstrumentHandler delivers instrument switches.
 */
public class JournalFragment extends ChartChildFragment implements TextWatcher, EditJournalFragment.JournalChangeListener, InstrumentHandler {


    @BindView(R.id.rvJournalDetails)
    RecyclerView rvJournalDetails;
    @BindView(R.id.rvJournalSearchResults)
    RecyclerView rvJournalSearchResults;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private InstrumentBean instrumentBean;
    private int periodicityType;
     /**
      * journalAdapter backs the main list and receives create, update and delete results.
      * journalAdapterSearch only ever shows search hits.
      */
     JournalAdapter journalAdapter, journalAdapterSearch;
    private String TAG = JournalFragment.class.getName();
    /**
     * The tablet-only route for add and edit. If it is unset on a tablet, these actions do
     * nothing.
     */
    private ClickAddOrEditJournalListener mChangeListerer;
    @BindView(R.id.btn_edit)
    View btn_edit;

    int totalEntriesCount = -1;
    String previousKeyWord = "";

    public void setmChangeListerer(ClickAddOrEditJournalListener mChangeListerer) {
        this.mChangeListerer = mChangeListerer;
    }

    /**
     * On tablets the note goes to the host listener. On phones the edit dialog opens with the very
     * bean the adapter handed over, so the dialog's in-place change shows in this list.
     */
    private void editJournalRequested(JournalNoteBean journal) {
        if (SystemUtil.isTabletDevice(getActivity())) {
            if (mChangeListerer != null) mChangeListerer.editJournaleToAddJournalFragment(journal);
        } else {
            EditJournalFragment.newInstance(journal, instrumentBean.getMsid(), this).show(getFragmentManager(), "");
        }
    }

    private void addNewJournalRequested() {
        if (SystemUtil.isTabletDevice(getActivity())) {
            if (mChangeListerer != null)
                mChangeListerer.addJournaleToAddJournalFragment(instrumentBean);
        } else {
            // Phones open a create-mode dialog with the instrument's id and symbol, which reports
            // back through onJournalCreated.
            EditJournalFragment.newInstance(instrumentBean.getMsid(), instrumentBean.getSymbol(), this).show(getFragmentManager(), "");
        }
    }

    public interface ClickAddOrEditJournalListener {
        void addJournaleToAddJournalFragment(InstrumentBean bean);

        void editJournaleToAddJournalFragment(JournalNoteBean journal);
    }

    public static JournalFragment newInstance(InstrumentBean instrumentBean, int periodicityType) {

        JournalFragment fragment = new JournalFragment();
        fragment.instrumentBean = instrumentBean;
        fragment.periodicityType = periodicityType;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_journal_fragment, container, false);
        // Binding must run before the listener and adapter setup, because both use the bound
        // views.
        ButterKnife.bind(this, view);
        initializeListeners();
        initializeAdapter();

        if (SystemUtil.isTabletDevice(getActivity())) {
            // On tablets a 30dp search icon is drawn at the start of the search box. setBounds is
            // needed because setCompoundDrawables uses the drawable's bounds as given, unlike the
            // WithIntrinsicBounds variant.
            Drawable img = getResources().getDrawable(android.R.drawable.ic_search_category_default);
            img.setBounds(0, 0, SystemUtil.dp2px(30), SystemUtil.dp2px(30));
            etSearch.setCompoundDrawables(img, null, null, null);
        }
        return view;
    }

    private void initializeListeners() {
        etSearch.addTextChangedListener(this);
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewJournalRequested();
            }
        });

        // Closes the keyboard whenever the search box loses focus.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });
    }

    private void initializeAdapter() {

        // Main list adapter. Its edit callback starts the dialog flow, and its delete callback
        // starts the server delete.
        journalAdapter = new JournalAdapter(getActivity(), new ArrayList<JournalNoteBean>(), new JournalAdapter.OnEditRequestListener() {
            @Override
            public void onEditRequested(JournalNoteBean journal) {
                editJournalRequested(journal);
            }

            @Override
            public void onDeleteRequested(JournalNoteBean journal) {
                deleteJournalRequested(journal);
            }
        });
        rvJournalDetails.setItemAnimator(new DefaultItemAnimator());
        rvJournalDetails.setAdapter(journalAdapter);

        // The search adapter uses the click-only constructor. Tapping a hit clears the search box,
        // which through this watcher hides the search list and reloads the full one.
        journalAdapterSearch = new JournalAdapter(getActivity(), new ArrayList<JournalNoteBean>(), new JournalAdapter.OnSearchHolderClickLister() {
            @Override
            public void onClick() {
                etSearch.getText().clear();
            }
        });
        rvJournalSearchResults.setItemAnimator(new DefaultItemAnimator());
        rvJournalSearchResults.setAdapter(journalAdapterSearch);

        // Starts in list mode. onTextChanged switches between these two views.
        rvJournalDetails.setVisibility(View.VISIBLE);
        rvJournalSearchResults.setVisibility(View.GONE);

    }

    private void deleteJournalRequested(final JournalNoteBean journal) {
        // onResponse does not check the status, so the row is removed whenever the server answers.
        // A transport failure keeps the row.
        InstrumentService.INSTANCE.deleteJournal(instrumentBean.getMsid(), journal.iD, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                journalAdapter.removeItem(journal);
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the search list and empty text shows the full list. The data itself
        // is loaded in afterTextChanged.
        if (s != null && s.length() > 0) {
            rvJournalDetails.setVisibility(View.GONE);
            rvJournalSearchResults.setVisibility(View.VISIBLE);
        } else {
            rvJournalDetails.setVisibility(View.VISIBLE);
            rvJournalSearchResults.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears and refetches on every resume, so the list is rebuilt each time the tab comes
        // back.
        updateJournalData();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            // Each keystroke starts a new search for the first 100 hits. The callback drops
            // results for an outdated keyword.
            loadJournalSearchData(0, 100, s.toString());

        } else {
            // Emptying the box reloads the full list.
            updateJournalData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onJournalCreated(JournalNoteBean bean) {
        // Called by the dialog after a successful create, with either the server's note or the
        // locally built fallback.
        journalAdapter.addItem(bean);
    }

    @Override
    public void onJournalUpdated(JournalNoteBean bean) {
        journalAdapter.updateItem(bean);
    }

    void loadJournalData(int offset, int count) {
        Log.d(TAG, "-- loadJournalData --");

        // With no instrument nothing is fetched, so the list stays empty after updateJournalData.
        if (instrumentBean == null) return;

        InstrumentService.INSTANCE.getJournalData(instrumentBean.getMsid(), offset, count, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                if (response.body() != null) {
                    List<JournalNoteBean> journalNoteBeans = new ArrayList<>();
                    // Flattens the nodes. For example, two nodes with 2 and 3 notes give 5 rows in
                    // node order, each labelled with its node's symbol.
                    for (JournalResponseBean.JournalNodeBean node : response.body().getJournalPackages()) {
                        for (JournalNoteBean journalNoteBean : node.journals) {
                            journalNoteBean.intrumentSymbol = node.symbol;
                            journalNoteBeans.add(journalNoteBean);
                        }
                    }
                    // Replaces the whole list with this page instead of appending to it.
                    journalAdapter.replaceItems(journalNoteBeans);


                }
            }

            // Failures are silent and leave the just-cleared list empty.
            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {

            }
        });


    }


    void loadJournalSearchData(int offset, int count, String keyword) {

        if (!previousKeyWord.equals(keyword))
            journalAdapterSearch.clear();

        if (instrumentBean == null) return;

        InstrumentService.INSTANCE.getJournalData(instrumentBean.getMsid(), offset, count, keyword, new Callback<JournalResponseBean>() {
            @Override
            public void onResponse(Call<JournalResponseBean> call, Response<JournalResponseBean> response) {
                // Ignores the reply if the box text changed while the request ran, so a slow
                // earlier search can't overwrite a newer one. For example, typing "ab" sends "a"
                // and then "ab"; if "a" answers last, its reply is dropped.
                if (response.body() == null || !keyword.equals(etSearch.getText().toString())) return;
                List<JournalNoteBean> journalNoteBeans = new ArrayList<>();
                for (JournalResponseBean.JournalNodeBean node : response.body().getJournalPackages()) {
                    for (JournalNoteBean journalNoteBean : node.journals) {
                        journalNoteBean.intrumentSymbol = node.symbol;
                        journalNoteBeans.add(journalNoteBean);
                    }
                }
                journalAdapterSearch.replaceItems(journalNoteBeans);
            }

            @Override
            public void onFailure(Call<JournalResponseBean> call, Throwable t) {
                Log.d("Journal Response Failed", TAG);
            }
        });
    }

    private void updateJournalData() {
        // Clearing first leaves the list empty while the fetch is in flight.
        journalAdapter.clear();
        loadJournalData(0, 100);
    }

    @Override
    public void onInstrumentChanged(InstrumentBean instrumentBean, int periodicityType) {
        // Only the instrument is stored before the reload; periodicityType is not kept here.
        this.instrumentBean = instrumentBean;
        updateJournalData();
    }

    @Override
    public void trackState() {

        // Requires instrumentBean to be set. The symbol is read once into a local that the
        // double-brace map initialiser captures.
        String stockSymbol = instrumentBean.getSymbol();
        Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Journal");
            put("contentType", "Utility");
            put("stockSymbol", stockSymbol);
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Journal", contextData);
    }
}
