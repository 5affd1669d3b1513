package com.zaldavel.androidofflinelibrary.ui.search.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter
/**
 * Constructor which keeps [context] in the object
 * @param context [Context] instance
 * @param fm [FragmentManager] from Activity calls the constructor
 */
(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Array of fragments which must been fill by caller
     */
    private val mFragmentList = ArrayList<Fragment>()
    /**
     * Array of title equal to fragments. This must been fill by caller
     */
    private val titleList = ArrayList<String>()

    /**
     * Method which caller use it to add fragments and their titles
     * @param fragment [Fragment] instance that caller create it
     * @param title title of each fragment
     */
    fun addFragment(fragment: Fragment, title: String) {
        // Both lists grow together so that index i in each refers to the same page; adding to only
        // one would mismatch titles and fragments.
        mFragmentList.add(fragment)
        titleList.add(title)
    }

    /**
     * Method which returns count of fragments
     * @return count of fragments
     */
    override fun getCount(): Int {
        // The count comes from the titles but matches the fragment count only because addFragment
        // always appends to both lists.
        return titleList.size
    }

    /**
     * Method which returns title of each fragment
     * @param position position of fragment which caller needs to get its title
     * @return title of fragment
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    /**
     * Method which returns fragment instance related to position in mFragmentList
     * @param position position of fragment which caller needs to get reference to it
     * @return [Fragment] instance
     */
    override fun getItem(position: Int): Fragment {
        // Returns the stored instance itself; a position outside the added pages throws
        // IndexOutOfBoundsException.
        return mFragmentList[position]
    }
}
