/*
 * A popup activity that browses lists or screens as a stack of PadListAndScreenFragment levels,
 * with add, edit and search pages pushed on top. The path of opened folders is saved in
 * AppSettings as either list history or screen history, picked by the last display index (1 for
 * lists, 0 for screens). fragmentList mirrors that history entry for entry, and currentFragment
 * and currentNodeBean follow its top. Tapping a folder pushes a level and a history entry. Tapping
 * a list or screen leaf records it as the last selection, notifies the main activity and finishes.
 * The back callback pops both stacks together. The window and its arrow are placed from the
 * intent's "center" and "y" extras.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.ui.padSetting.PadBasePopActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives row taps and edit requests from the list fragments, and stack push and pop callbacks
 * from its base class.
 */
public class PadListAndScreenActivity extends PadBasePopActivity
        implements PadListAndScreenFragment.PadSelectListRowListener,PadBasePopActivity.PadBaseListener{
    @BindView(R.id.pad_list_back)
    ImageView mBackImageView;
    @BindView(R.id.pad_edit_tv)
    TextView mEditTextView;
    @BindView(R.id.pad_list_add)
    ImageView mAddTv;
    @BindView(R.id.pad_list_screen)
    RadioGroup mListAndScreenGroup;
    /*
     * Arrow positioned in onAttachedToWindow().
     */
    @BindView(R.id.pad_arrow)
    ImageView mArrowImageView;
    @BindView(R.id.pad_edit)
    LinearLayout mEditLinear;

    private PadListAndScreenFragment currentFragment;
    private ListExplorerBean.ListExplorerNodeBean currentNodeBean;
    /**
     * Index i here matches index i of the saved history. backToStackCallback removes from both at
     * the same index.
     */
    private List<PadListAndScreenFragment> fragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_list_screen);
        // These fields are not declared here, so they belong to PadBasePopActivity. They are set
        // before binding and listener registration.
        mRefresh = findViewById(R.id.pad_list_progress);
        mBackLinear = findViewById(R.id.pad_back_layout);
        mTitleTv = findViewById(R.id.pad_title);

        ButterKnife.bind(this);
        // Registers this activity as the base class's listener for the stack callbacks below.
        setmListener(this);
        initView();
    }

    private void initView() {
        // A stored 1 restores the list tab. Any other value restores screens.
        int displayLastIndex = AppSettings.INSTANCE.getLastListExplorerDisplayIndex();
        initData(displayLastIndex);

        // The check is made before the listener is attached, so restoring the saved tab does not
        // build the stack a second time.
        mListAndScreenGroup.check(displayLastIndex == 1?R.id.pad_list_button:R.id.pad_screen_button);
        mListAndScreenGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.pad_list_button:

                            // The index must be saved before initData, because getHistory and
                            // saveHistory both read it to pick the history.
                            AppSettings.INSTANCE.setLastListExplorerDisplayIndex(1);
                            // Both stacks are emptied so the rebuilt levels match the newly chosen
                            // history.
                            clearBackStack();
                            fragmentList.clear();
                            initData(1);
                            trackState(1);

                        break;
                    case R.id.pad_screen_button:
                        mBackLinear.setGravity(View.GONE);
                            AppSettings.INSTANCE.setLastListExplorerDisplayIndex(0);
                            clearBackStack();
                            fragmentList.clear();
                            initData(0);
                            trackState(0);
                        break;
                }
            }
        });



    }

    @OnClick(R.id.pad_edit_tv)
    @Optional
    public void onClickEdit(){
        // The button's text is the edit-mode flag: "Done" means edit mode, which
        // selectRowAtIndexAndNodeData also checks.
        if(mEditTextView.getText().equals("Edit")){
            mEditTextView.setText("Done");
            mBackImageView.setVisibility(View.GONE);
            mAddTv.setVisibility(View.VISIBLE);
            currentFragment.setEditAdapter();
        }else{
            mEditTextView.setText("Edit");
            mBackImageView.setVisibility(View.VISIBLE);
            mAddTv.setVisibility(View.GONE);
            currentFragment.setNormalAdapter();
        }
    }

    @OnClick(R.id.pad_list_back)
    @Optional
    public void onClickBack(){
        // A hidden back icon marks edit mode. In that state this opens the add page for the
        // current node instead of popping.
        if(mBackImageView.getVisibility() == View.GONE){
            PadAddListOrFolderFragment fragment = PadAddListOrFolderFragment.newInstance(currentNodeBean.getListId());
            this.addFragmnetToStack(fragment,"AddListOrFolder","");
            mAddTv.setVisibility(View.GONE);
            mBackImageView.setVisibility(View.VISIBLE);
        }else {
            backToStack();
        }
    }
    /**
     * init the first displayview
     */
    private void initData(int screenOrList) {
        List<ListExplorerBean.ListExplorerNodeBean> historyTemp = getHistory();
        hasMyListFolder(historyTemp);
        // An empty history gets a root folder. For screenOrList 0 that root is id -2, type
        // "Screen", name "Screens". For 1 it is id -1, "List", "Lists".
        if( historyTemp != null && historyTemp.size() == 0){
            // no history recorded yet

            ListExplorerBean.ListExplorerNodeBean bean = new ListExplorerBean.ListExplorerNodeBean();
            bean.setListId(screenOrList == 1?-1:-2);
            bean.setListType(screenOrList ==1?"List":"Screen");
            bean.setName(screenOrList == 1?"Lists":"Screens");
            bean.setFolder(true);
            bean.setSystemNode(false);
            bean.setSharedNode(false);
            PadListAndScreenFragment fragment = PadListAndScreenFragment.newInstance(false,bean);
            fragment.setmSelectListener(this);
            fragmentList.add(fragment);
            currentFragment = fragment;
            currentNodeBean = bean;
            initWithFragment(fragment,R.id.padList_screenFrameLayout);
            // The root is saved so the next launch replays it through the else branch.
            historyTemp.add(bean);
            saveHistory(historyTemp);
        }else {
            // Replays the saved path. Entry 0 becomes the base fragment and later entries are
            // pushed with their list id as tag. So [root, folder 7] gives two levels, with the top
            // tagged "7" and current.
            for(int i = 0 ; i < historyTemp.size() ; i ++){
                PadListAndScreenFragment fragment = PadListAndScreenFragment.newInstance(false,historyTemp.get(i));
                fragment.setmSelectListener(this);
                if(i == 0){
                    initWithFragment(fragment,R.id.padList_screenFrameLayout);
                }else {
                    addFragmnetToStack(fragment,""+historyTemp.get(i).getListId(),"");
                }
                currentNodeBean = historyTemp.get(i);
                currentFragment = fragment;
                fragmentList.add(fragment);
            }
        }
    }

    /**
     * The edit bar shows only when some node on the path is named "My Lists". No match, including
     * an empty path, hides it.
     */
    private void hasMyListFolder(List<ListExplorerBean.ListExplorerNodeBean> beans) {
        for (ListExplorerBean.ListExplorerNodeBean bean: beans
             ) {
            if(bean.getName().equals("My Lists")){
                mEditLinear.setVisibility(View.VISIBLE);
                return;
            }
        }
        mEditLinear.setVisibility(View.GONE);
    }


    private List<ListExplorerBean.ListExplorerNodeBean> getHistory() {
        List<ListExplorerBean.ListExplorerNodeBean> historyList = AppSettings.INSTANCE.getListHistory();
        List<ListExplorerBean.ListExplorerNodeBean> historyScreen = AppSettings.INSTANCE.getScreenHistory();
        int isDisplayList = AppSettings.INSTANCE.getLastListExplorerDisplayIndex();
        List<ListExplorerBean.ListExplorerNodeBean> result;
        // Index 1 reads list history and any other value reads screen history. saveHistory,
        // however, writes only for 1 or 0.
        if(isDisplayList == 1){
            // list
            result  = historyList;
        }else{
            // screen
            result = historyScreen;
        }
        return result;
    }
    private void saveHistory(List<ListExplorerBean.ListExplorerNodeBean> temp){
        int isDisplayList = AppSettings.INSTANCE.getLastListExplorerDisplayIndex();

        if(isDisplayList == 1){
            // list
                AppSettings.INSTANCE.setListHistory(temp);
        }else if(isDisplayList == 0){
            // screen
            AppSettings.INSTANCE.setScreenHistory(temp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tab is saved on pause. If the path includes "My Lists", one reload notification is
        // posted.
        AppSettings.INSTANCE.setLastListExplorerDisplayIndex(mListAndScreenGroup.getCheckedRadioButtonId() == R.id.pad_list_button?1:0);
        List<ListExplorerBean.ListExplorerNodeBean> beans = getHistory();
        if(beans !=null && beans.size() > 0){
            for (ListExplorerBean.ListExplorerNodeBean bean:beans
                 ) {
                if(bean.getName().equals("My Lists")){
                    NotificationCenter.INSTANCE.pushNotification("PAD_RELOAD_INSTRUMENT_DATA","reloadData");
                    return;
                }
            }

        }
    }
    // click one
    @Override
    public void selectRowAtIndexAndNodeData(int index, ListExplorerBean.ListExplorerNodeBean nodedata) {
        if(nodedata == null) return;
        // In edit mode, row taps are ignored.
        if(mEditTextView.getText().equals("Done")){
            return;
        }
        List<ListExplorerBean.ListExplorerNodeBean> historyTemp = getHistory();

            // Opening a folder keeps the pushed fragment, fragmentList and the saved history in
            // step.
            if(nodedata.isFolder()){
                PadListAndScreenFragment fragment = PadListAndScreenFragment.newInstance(false,nodedata);
                fragment.setmSelectListener(this);
                addFragmnetToStack(fragment,""+nodedata.getListId(),"");
                currentFragment = fragment;
                fragmentList.add(fragment);
                currentNodeBean = nodedata;
                historyTemp.add(nodedata);
                saveHistory(historyTemp);

            }else{
                // List and screen leaves both save the unchanged path, so the parent folder
                // reopens next time. They record the chosen id and mode (1 lists, 0 screens),
                // reset both selection indices, notify the main activity with the node, then
                // finish.
                if(nodedata.getListType() == Constants.ListType.LIST){
                    // list
                    saveHistory(historyTemp);
                    AppSettings.INSTANCE.setLastListId(nodedata.getListId());
                    AppSettings.INSTANCE.setLastListsOrScreens(1);
                    AppSettings.INSTANCE.setLastListSelectedIndex(0);
                    AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(0);
                    NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION",nodedata);
                    finish();
                }else if(nodedata.getListType() == Constants.ListType.SCREEN){
                    // screen
                    saveHistory(historyTemp);
                    AppSettings.INSTANCE.setLastScreenId(nodedata.getListId());
                    AppSettings.INSTANCE.setLastListsOrScreens(0);
                    AppSettings.INSTANCE.setLastListSelectedIndex(0);
                    AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(0);
                    NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION",nodedata);
                    finish();
                }
            }
            hasMyListFolder(historyTemp);
    }
    // Edit Action
    @Override
    public void onEditFolderClicked(ListExplorerBean.ListExplorerNodeBean nodedata) {
        // Folder and item edits open the same page under the tag "EditListOrFolder".
        PadEditListOrFolderFragment fragment = PadEditListOrFolderFragment.newInstance(nodedata);
        this.addFragmnetToStack(fragment,"EditListOrFolder","");
    }

    @Override
    public void onEditItemClicked(ListExplorerBean.ListExplorerNodeBean nodedata) {
        PadEditListOrFolderFragment fragment = PadEditListOrFolderFragment.newInstance(nodedata);
        this.addFragmnetToStack(fragment,"EditListOrFolder","");
    }

    @Override
    public void addFragmnetToStackCallback(String tag,String fragmentTitle) {
        // add callback
        if(tag.equals("AddListOrFolder") || tag.equals("EditListOrFolder") ){
            // hide add button
            mAddTv.setVisibility(View.GONE);
            mBackImageView.setVisibility(View.VISIBLE);
            mEditLinear.setVisibility(View.GONE);
        }
    }


    @Override
    public void backToStackCallback(String backTag) {
        // Leaving add or edit brings back edit-mode chrome. History is untouched, because those
        // pages never enter it.
        if(backTag.equals("AddListOrFolder") || backTag.equals("EditListOrFolder") ){
            mAddTv.setVisibility(View.VISIBLE);
            mBackImageView.setVisibility(View.GONE);
            mEditLinear.setVisibility(View.VISIBLE);
            return;
        }
        if(backTag.equals("SearchSymbolName")){
              // search instrument callback.
                return;
            }
        // Any other tag is a folder level. The last history entry and its fragment are removed,
        // and the previous entry becomes current. For three entries, index 2 is removed and entry
        // 1 is now current. At least two entries are assumed, since one must remain to read.
        List<ListExplorerBean.ListExplorerNodeBean> historyTemp = getHistory();
        int index = historyTemp.size()-1;
        historyTemp.remove(index);
        fragmentList.remove(index);
        currentNodeBean = historyTemp.get(historyTemp.size()-1);
        int count = fragmentList.size();
        if(count> 0){
            currentFragment = fragmentList.get(count-1);
        }

        hasMyListFolder(historyTemp);
        saveHistory(historyTemp);
    }

    /**
     * Sends the lists analytics action for status 1 and the screens action for any other value.
     */
    private void trackState(int status){
        if(status == 1){
            Map<String,String> map = new HashMap<>();
            map.put("channel","msapp - Lists");
            map.put("siteSection1","List");
            map.put("siteSection2","List");
            map.put("contentType","Utility");
            ADBManager.INSTANCE.trackAction("msapp - Lists - Lists",map);
        }else{

            Map<String,String> map = new HashMap<>();
            map.put("channel","msapp - Lists - Screens");
            map.put("siteSection1","List");
            map.put("siteSection2","Screens");
            map.put("contentType","Utility");
            ADBManager.INSTANCE.trackAction("msapp - Lists - Screens",map);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int popHeight ;  // anchor y passed in the intent
        int activityX;   // activity left X
        int paddingExtra;// extra vertical padding
        int OfferSet;     // arrow offset
        Intent intent = getIntent();
        activityX = SystemUtil.dp2px(10);
        // The arrow's horizontal position relative to the window's left edge is the anchor center
        // minus the 10dp window offset.
        OfferSet = intent.getIntExtra("center",0) - activityX;
        popHeight = intent.getIntExtra("y",0);

        paddingExtra = SystemUtil.dp2px(20);
        int screenLayout =  getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int flag = 0;
        // The flag lifts the window by a size-class height: 500dp for xlarge and above, 400dp for
        // large, 0 otherwise.
        if(screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE){
             flag = SystemUtil.dp2px(500);

        }else if((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            flag = SystemUtil.dp2px(400);

        }

        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // LEFT|TOP gravity makes x and y absolute offsets from the screen's top-left.
        layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        layoutParams.x = activityX;
        // If dp2px(400) returns 800 and dp2px(20) returns 40, a large screen with y 1200 puts the
        // window top at 360.
        layoutParams.y  = popHeight - flag - paddingExtra;
        getWindowManager().updateViewLayout(decorView,layoutParams);
        // position the arrow

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams)mArrowImageView.getLayoutParams();
        // Subtracting half the arrow's width centers the arrow on the anchor: an offset of 280
        // with width 40 gives a left margin of 260.
        arrowParams.setMargins(OfferSet-arrowParams.width/2,0,0,0);
        mArrowImageView.setLayoutParams(arrowParams);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the popup never survives being sent to the background.
        finish();
    }

}
