/*
 * Shows one node of a list explorer as a page of its child nodes, and lets the owner of an
 * editable node add, delete and rename children. The node and flags arrive through the fragment
 * arguments. Each resume reloads the children from ListService into one shared list that both the
 * browse adapter and the edit adapter draw, and onPause cancels a load still in flight. Tapping a
 * child replaces the details container with a nested page for a folder or a ListRichListFragment
 * for a list, and pushes it on the back stack. The options menu switches between browse and edit
 * mode by swapping adapters and menu item visibility.
 */
package com.lanvitra.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.list.adapter.EditMyListsAdapter;
import com.lanvitra.ui.list.adapter.ListExplorerNodesAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListFragmentPage extends BaseFragment implements ListExplorerNodesAdapter.ListExplorerNodesCallback, EditMyListsAdapter.EditMyListsCallback {
    /**
     * The node this page shows; its type and id select what is loaded, and its name becomes the
     * toolbar title.
     */
    private ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    /**
     * When true, the next load opens the first child named "Smart Lists", "Activity Lists" or
     * "Recent Symbols" by itself instead of waiting for a tap; it is cleared once one is opened.
     */
    public boolean _needShowAllRecentSymbols = false;
    /**
     * Cached root view, reused across onCreateView calls so that binding and setup run once per
     * instance.
     */
    public View mRootView;
    /**
     * Children of the node in display order. Both adapters hold this same list, and delete
     * selections and clicks index into it, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    /**
     * The non-folder subset of the children, handed to ListRichListFragment when a list is opened.
     */
    private List<ListExplorerBean.ListExplorerNodeBean> mListRichNodesBeans = new ArrayList<>();
    private ListExplorerNodesAdapter mAdapter;
    private EditMyListsAdapter mEditAdapter;
    /**
     * These stay null until onCreateOptionsMenu inflates the edit menu, which happens only for
     * nodes that pass shouldHaveOptionMenu.
     */
    private MenuItem mAction_add;
    private MenuItem mAction_delete;
    private MenuItem mAction_edit;
    private MenuItem mAction_done;
    /**
     * Holds the load subscriptions; clear() disposes them but, unlike dispose(), leaves the
     * container usable for the next resume.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.lists_swipe_sub)
    SwipeRefreshLayout mLists_swipe_sub;

    @BindView(R.id.lists_recycle_sub)
    RecyclerView mRecycleView;
    /**
     * Passed unchanged to every page and rich-list fragment opened from here.
     */
    private ListInstanceType listInstanceType;

    public enum ListInstanceType {
        SCREENS,
        LISTS
    }

    /**
     * The node and the list type go into the arguments, under the "itemData" and
     * "listInstanceType" keys that onCreate reads back.
     */
    public static ListFragmentPage newInstance(ListExplorerBean.ListExplorerNodeBean itemBean, ListInstanceType type) {
        Bundle args = new Bundle();
        args.putSerializable("itemData", itemBean);
        args.putSerializable("listInstanceType", type);
        ListFragmentPage fragment = new ListFragmentPage();
        fragment.listInstanceType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but it also stores the auto-open flag, which nested folder pages
     * use to keep drilling toward a matching node.
     */
    public static ListFragmentPage newInstance(ListExplorerBean.ListExplorerNodeBean itemBean, boolean needShowAllRecentSymbols, ListInstanceType type) {
        Bundle args = new Bundle();
        args.putSerializable("itemData", itemBean);
        args.putSerializable("listInstanceType", type);
        args.putBoolean("needShowAllRecentSymbols", needShowAllRecentSymbols);
        ListFragmentPage fragment = new ListFragmentPage();
        fragment._needShowAllRecentSymbols = needShowAllRecentSymbols;
        fragment.listInstanceType = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made in the create and edit activities started from
        // this page show up on return.
        super.onResume();
        String listName = mListExplorerNodeBean.getName();
        mToolbar.setTitle(listName);
        getListExplorerData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing pending loads stops their callbacks from touching the views or starting
        // fragment transactions while the page is not in front.
        mDisposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields set by newInstance are lost when the framework recreates the fragment through the
        // no-argument constructor, so they are read back from the arguments, which survive; the
        // flag falls back to the field value if its key is absent.
        Bundle arg = getArguments();
        if (arg != null) {
            mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean) arg.get("itemData");
            listInstanceType = (ListInstanceType) arg.getSerializable("listInstanceType");
            _needShowAllRecentSymbols = arg.getBoolean("needShowAllRecentSymbols", _needShowAllRecentSymbols);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_lists_page, container, false);
            ButterKnife.bind(this, mRootView);
            mLists_swipe_sub.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            // The spinner shows until the first load finishes or fails.
            mLists_swipe_sub.setRefreshing(true);
            mLists_swipe_sub.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getListExplorerData();
                }
            });
            initView();
            // Runs once per fragment instance, because later calls reuse the cached view and skip
            // this block.
            trackState();
        } else {
            // A view can have only one parent, so the cached root is detached from its last
            // container before it is returned again; adding it while still attached would throw.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other fragments so the edit menu is not added twice. Only the edit
        // item starts visible, which is browse mode.
        menu.clear();
        if (shouldHaveOptionMenu()) {
            inflater.inflate(R.menu.lists_edit_menu, menu);
            mAction_add = menu.findItem(R.id.action_add);
            mAction_delete = menu.findItem(R.id.action_delete);
            mAction_done = menu.findItem(R.id.action_done);
            mAction_edit = menu.findItem(R.id.action_edit);
            menu.findItem(R.id.action_add).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_done).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The create screen receives the current list id as an int under "itemData", not the
            // serialized node that fragments get.
            case R.id.action_add:
                Intent intent = new Intent(getActivity(), CreateNewNodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("itemData", mListExplorerNodeBean.getListId());
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            case R.id.action_delete:
                // getDeleteList holds positions into mListExplorerNodeBeans, and three parallel
                // lists are built from them, with folder flag 1 for folders and 0 otherwise. For
                // selected positions 0 and 2 where only node 2 is a folder, the ids are [id0,
                // id2], the flags [0, 1], and the parent id sent is node 0's, because only the
                // first entry's parent goes to the server.
                List<Integer> deleteListIds = new ArrayList<>();
                List<Integer> deleteParentIds = new ArrayList<>();
                List<Integer> deleteFolderFlags = new ArrayList<>();
                for (int i = 0; i < mEditAdapter.getDeleteList().size(); i++) {
                    deleteListIds.add(mListExplorerNodeBeans.get(mEditAdapter.getDeleteList().get(i)).getListId());
                    deleteParentIds.add(mListExplorerNodeBeans.get(mEditAdapter.getDeleteList().get(i)).getParentListId());
                    if (!mListExplorerNodeBeans.get(mEditAdapter.getDeleteList().get(i)).isFolder()) {
                        deleteFolderFlags.add(0);
                    } else {
                        deleteFolderFlags.add(1);
                    }
                }
                // With nothing selected, no request is made.
                if (deleteListIds.size() > 0) {
                    deleteListExplorerDataList(deleteParentIds.get(0), deleteListIds, deleteFolderFlags);
                }
                return true;
            case R.id.action_done:
                // Leaving edit mode builds a fresh browse adapter over the same list, so it shows
                // whatever the last load put there.
                mAction_add.setVisible(false);
                mAction_delete.setVisible(false);
                mAction_done.setVisible(false);
                mAction_edit.setVisible(true);
                mAdapter = new ListExplorerNodesAdapter(getActivity(), R.layout.recycleview_item_lists, mListExplorerNodeBeans, null);
                mAdapter.setCallback(this);
                mRecycleView.setAdapter(mAdapter);
                return true;
            case R.id.action_edit:
                // Entering edit mode; action_delete reads the selections made in this adapter.
                mAction_add.setVisible(true);
                mAction_delete.setVisible(true);
                mAction_done.setVisible(true);
                mAction_edit.setVisible(false);
                mEditAdapter = new EditMyListsAdapter(getActivity(), R.layout.recycleview_item_mylists, mListExplorerNodeBeans);
                mEditAdapter.setCallback(this);
                mRecycleView.setAdapter(mEditAdapter);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initView() {
        if (mListExplorerNodeBean != null) {
            // setHasOptionsMenu is what makes onCreateOptionsMenu run for this fragment, so
            // without a node no menu is built.
            setHasOptionsMenu(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new ListExplorerNodesAdapter(getActivity(), R.layout.recycleview_item_lists, mListExplorerNodeBeans, null);
        mAdapter.setCallback(this);
        mRecycleView.setAdapter(mAdapter);
    }

    private boolean shouldHaveOptionMenu() {
        // Because && binds tighter than ||, this means: named "My Lists", or non-system and owned,
        // and in either case not of SCREEN type. A system node named "My Lists" of LIST type gets
        // the menu; an owned user node of SCREEN type does not.
        return (mListExplorerNodeBean.getName().equals("My Lists")
                || !mListExplorerNodeBean.isSystemNode() && mListExplorerNodeBean.isOwner())
                && mListExplorerNodeBean.getListType() != Constants.ListType.SCREEN;
    }

    private void deleteListExplorerDataList(int parentListId, List<Integer> deleteListIds, List<Integer> deleteFolderFlags) {
        ListService.INSTANCE.deleteListExplorerDataList(parentListId, deleteListIds, deleteFolderFlags, new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // Retrofit calls onResponse for any HTTP status, so the list is reloaded after
                // error replies too; only transport failures reach onFailure.
                getListExplorerData();
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                Logger.i(String.valueOf(t));
                // The fragment may be detached by the time the reply arrives, which leaves no
                // context for the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Delete failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getListExplorerData() {
        ListService.INSTANCE.getListExplorerData(mListExplorerNodeBean.getListType(), mListExplorerNodeBean.getListId())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onNext(ListExplorerBean listExplorerBean) {
                        if (listExplorerBean == null ||
                                listExplorerBean.getListExplorerNodes() == null) {
                            return;
                        }
                        // Auto-open branch. The nodes are copied before the loop, so index i in
                        // nodeBeans is also index i in mListExplorerNodeBeans, which the click
                        // handler reads; this branch does not sort.
                        if (_needShowAllRecentSymbols) {
                            List<ListExplorerBean.ListExplorerNodeBean> nodeBeans = listExplorerBean.getListExplorerNodes();
                            mListExplorerNodeBeans.clear();
                            mListRichNodesBeans.clear();
                            mListExplorerNodeBeans.addAll(nodeBeans);
                            // Open the matching system node directly
                            for (int i = 0; i < nodeBeans.size(); i++) {
                                ListExplorerBean.ListExplorerNodeBean bean = nodeBeans.get(i);
                                String val = bean.getName();
                                // Each test also checks the flag, so after one node is opened,
                                // later matches are skipped. For the first two names the flag is
                                // cleared after the click, so a nested folder page inherits true
                                // and keeps searching; for "Recent Symbols" it is cleared first,
                                // so the opened page gets false.
                                if (_needShowAllRecentSymbols && val.equals("Smart Lists")) {
                                    onListExplorerNodesItemClick(i);
                                    _needShowAllRecentSymbols = false;
                                } else if (_needShowAllRecentSymbols && val.equals("Activity Lists")) {
                                    onListExplorerNodesItemClick(i);
                                    _needShowAllRecentSymbols = false;
                                } else if (_needShowAllRecentSymbols && val.equals("Recent Symbols")) {
                                    _needShowAllRecentSymbols = false;
                                    onListExplorerNodesItemClick(i);
                                }
                                if (!bean.isFolder())
                                    mListRichNodesBeans.add(bean);
                            }
                            // Writing false back into the arguments stops a recreated fragment
                            // from auto-opening again.
                            if (!_needShowAllRecentSymbols && getArguments() != null) {
                                getArguments().putBoolean("needShowAllRecentSymbols", false);
                            }
                            mAdapter.notifyDataSetChanged();
                            mLists_swipe_sub.setRefreshing(false);
                        } else {
                            mListExplorerNodeBeans.clear();
                            mListRichNodesBeans.clear();
                            // The nodes are sorted by the node bean's own natural order before
                            // they are copied.
                            Collections.sort(listExplorerBean.getListExplorerNodes());
                            mListExplorerNodeBeans.addAll(listExplorerBean.getListExplorerNodes());
                            for (ListExplorerBean.ListExplorerNodeBean bean : mListExplorerNodeBeans) {
                                if (!bean.isFolder()) mListRichNodesBeans.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                            mLists_swipe_sub.setRefreshing(false);
                            // In edit mode the selected positions refer to the old list, so they
                            // are dropped and the edit adapter is redrawn.
                            if (mAction_delete != null && mAction_delete.isVisible()) {
                                mEditAdapter.getDeleteList().clear();
                                mEditAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        Logger.i(e);
                        // Stops the spinner so the user can pull to retry.
                        mLists_swipe_sub.setRefreshing(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Failed to load lists", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Registered so that onPause can cancel it.
                        mDisposables.add(d);
                    }

                });
    }

    private boolean isEnableForAdding() {
        // Reduces to: the node is a folder, or it is a non-system node the user owns.
        return mListExplorerNodeBean.isFolder() || (!mListExplorerNodeBean.isFolder() && !mListExplorerNodeBean.isSystemNode() && mListExplorerNodeBean.isOwner());
    }

    public boolean isInScreens() {
        return listInstanceType == ListInstanceType.SCREENS;
    }

    @Override
    public void onListExplorerNodesItemClick(int i) {
        // The new fragment replaces whatever sits in R.id.detailsFragment, using this fragment's
        // manager.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ListExplorerBean.ListExplorerNodeBean bean = mListExplorerNodeBeans.get(i);
        if (bean.isFolder()) {
            // Folders open another page of this class, which receives the current auto-open flag
            // and instance type.
            fragmentTransaction.replace(R.id.detailsFragment, newInstance(mListExplorerNodeBeans.get(i), _needShowAllRecentSymbols, listInstanceType));
        } else {
            String trackName;
            // System nodes are reported by their name and user-made nodes as "User Defined"; node
            // types other than LIST and SCREEN report nothing.
            if (bean.isSystemNode()) {
                trackName = bean.getName();
            } else {
                trackName = "User Defined";
            }
            Map<String, String> prop = new HashMap<>();
            if (bean.getListType() == Constants.ListType.LIST) {
                prop.put("listName", trackName);
                ADBManager.INSTANCE.trackAction("selectListName", prop);
            } else if (bean.getListType() == Constants.ListType.SCREEN) {
                prop.put("screenName", trackName);
                ADBManager.INSTANCE.trackAction("selectScreenName", prop);
            }
            // Leaves open the rich-list view, passing the non-folder siblings and whether isMyList
            // counts this node as the user's own.
            fragmentTransaction.replace(R.id.detailsFragment, ListRichListFragment.newInstance(mListExplorerNodeBeans.get(i), mListRichNodesBeans, isMyList(i), listInstanceType));
        }
        fragmentTransaction.addToBackStack(null);
        // Allows the commit after state has been saved, since this can run from the load callback
        // rather than from a tap.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private boolean isMyList(int i) {
        // True for any child of a page named "My Lists", and on any page for a child whose name
        // contains "Smart Alerts".
        return (mListExplorerNodeBean.getName().equals("My Lists") || mListExplorerNodeBeans.get(i).getName().contains("Smart Alerts"));
    }

    @Override
    public void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        Intent editIntent = new Intent(getActivity(), EditListsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemData", listExplorerNodeBean);
        editIntent.putExtras(bundle);
        startActivity(editIntent);
    }

    @Override
    public void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        // The input is prefilled with the current name, and empty input is not allowed.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .widgetColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.colorPrimary)
                .positiveText("SAVE")
                .negativeText("CANCEL")
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .input("", listExplorerNodeBean.getName(), false, new MaterialDialog.InputCallback() {
                    // Left empty because the text is read in onPositive instead.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The trimmed text decides whether to save, but the text as typed is what
                        // gets sent.
                        String newName = dialog.getInputEditText().getText().toString().trim();
                        if (StringUtils.isNotTrimBlank(newName)) {
                            updateListExplorerData(dialog.getInputEditText().getText().toString(), listExplorerNodeBean);
                        }
                    }
                }).show();
        // The dialog window exists only after show(), so its layout is adjusted afterwards.
        initMaterialDialogView(dialog);
    }

    private void initMaterialDialogView(MaterialDialog dialog) {
        WindowManager wm = getActivity().getWindowManager();
        Window dialogWindow = dialog.getWindow();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Makes a 120dp strip across the display width, placed below the action bar. With TOP
        // gravity, y is an offset from the top edge, and a dim amount of 0 leaves the page behind
        // undarkened.
        p.height = SystemUtil.dp2px(getActivity(), 120f);
        p.width = d.getWidth();
        p.y = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(p);
        dialogWindow.setDimAmount(0);
    }

    private void updateListExplorerData(String newName, ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean) {
        // The parent id is sent as a string and the folder flag as "1" or "0". A success reloads
        // the page. This subscription is not added to mDisposables, so onPause does not cancel it.
        ListService.INSTANCE.updateListExplorerData(1,
                listExplorerNodeBean.getListId(), newName,
                "" + listExplorerNodeBean.getParentListId(),
                !listExplorerNodeBean.isFolder() ? "0" : "1")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListExplorerBean>() {
                    @Override
                    public void _onNext(ListExplorerBean listExplorerBean) {
                        getListExplorerData();
                    }

                    @Override
                    public void _onError(String e) {
                        Logger.i(e);
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }
                });
    }

    private void trackState() {
        // Keys shared by both page types; the type-specific channel and second section are added
        // below, and types other than LIST and SCREEN send no state.
        Map<String, String> prop = new HashMap<String, String>() {
            {
                put("siteSection1", "List");
                put("contentType", "Utility");
            }
        };
        if (mListExplorerNodeBean.getListType() == Constants.ListType.LIST) {
            prop.put("channel", "msapp - Lists");
            prop.put("siteSection2", "List");
            ADBManager.INSTANCE.trackState("msapp - Lists - Lists", prop);
        } else if (mListExplorerNodeBean.getListType() == Constants.ListType.SCREEN) {
            prop.put("channel", "msapp - Lists - Screens");
            prop.put("siteSection2", "Screens");
            ADBManager.INSTANCE.trackState("msapp - Lists - Screens", prop);
        }
    }
}
