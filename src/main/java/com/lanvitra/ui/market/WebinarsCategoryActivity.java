/*
 * Shows webinar categories as tabs over a ViewPager2, one WebinarsCategoryFragment per category
 * built from its id, with each tab labelled by the category name. The categories come from the
 * "categories" intent extra and must be present, since initView reads their size at once; the
 * TabLayoutMediator is attached after the adapter is set and detached in onDestroy.
 */
package com.lanvitra.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.databinding.ActivityWebinarsCategoryBinding;
import com.lanvitra.ui.BaseActivity;

import java.util.ArrayList;

public class WebinarsCategoryActivity extends BaseActivity{

    private ActivityWebinarsCategoryBinding binding;
    private ArrayList<WebinarsBean.DataBean.Categorie> categories;
    private TabLayoutMediator tabLayoutMediator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = getIntent().getParcelableArrayListExtra("categories");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webinars_category);
        initView();
    }

    private void initView(){
        enableActionBar(getString(R.string.title_webinars));
        int categoriesCount = categories.size();
        // ViewPager2 rejects an offscreen limit of 0, so the limit is set only when categories
        // exist; a limit equal to the count keeps every page alive.
        if (categoriesCount >0) binding.viewPager.setOffscreenPageLimit(categoriesCount);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                WebinarsBean.DataBean.Categorie categorie = categories.get(position);
                return WebinarsCategoryFragment.newInstance(categorie.getId());
            }
            @Override
            public int getItemCount() {
                return categories.size();
            }
        });


        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    // Each tab inflates custom_webinars_tab and sets its name view to the category
                    // name at the same position.
                    tab.setCustomView(R.layout.custom_webinars_tab);
                    View tabView = tab.getCustomView();
                    if (tabView != null){
                        TextView tv = tabView.findViewById(R.id.name);
                        tv.setText(categories.get(position).getName());
                    }
        });
        tabLayoutMediator.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabLayoutMediator.detach();
    }




}
