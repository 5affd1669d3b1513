/*
 * Shows the about screen. Three texts are rendered from HTML string resources, and three buttons
 * each open a partner web page in whatever app handles ACTION_VIEW. A label shows the app name
 * followed by the installed version name. The toolbar has an empty title and a home arrow, and
 * pressing that arrow runs the back action.
 */
package com.zaldavel.androidofflinelibrary.ui.about

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zaldavel.amorph.ketub.alsahife.R
import com.zaldavel.commonlibraries.views.TextViewNormal

class AboutAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)


        val toolbar = findViewById<Toolbar>(R.id.nested_book_toolbar_about_app)
        toolbar.title = ""
        setSupportActionBar(toolbar)

        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val aboutAppText = findViewById<TextViewNormal>(R.id.about_app_text)
        // Html.fromHtml turns the tags in the string into spans, and BufferType.SPANNABLE keeps
        // the text in the view as a Spannable.
        aboutAppText.setText(Html.fromHtml(resources.getString(R.string.about_app)), TextView.BufferType.SPANNABLE)

        val about1Text = findViewById<TextViewNormal>(R.id.about1_text)
        about1Text.setText(Html.fromHtml(resources.getString(R.string.about1)), TextView.BufferType.SPANNABLE)

        val about2Text = findViewById<TextViewNormal>(R.id.about2_text)
        about2Text.setText(Html.fromHtml(resources.getString(R.string.about2)), TextView.BufferType.SPANNABLE)

        val buttonFirstPartner = findViewById<Button>(R.id.first_partner_button)
        buttonFirstPartner.setOnClickListener {
            // Each button sends an ACTION_VIEW intent with a "new_window" extra set to true; any
            // effect of that extra is up to the app that handles the link.
            val goalFirstPartner = Intent(Intent.ACTION_VIEW, Uri.parse("https://first-partner.example"))
            val extras = Bundle()
            extras.putBoolean("new_window", true)
            goalFirstPartner.putExtras(extras)
            startActivity(goalFirstPartner)
        }

        val buttonThirdPartner = findViewById<Button>(R.id.third_partner_button)
        buttonThirdPartner.setOnClickListener {
            val goalThirdPartner = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.third-partner.example"))
            val extras = Bundle()
            extras.putBoolean("new_window", true)
            goalThirdPartner.putExtras(extras)
            startActivity(goalThirdPartner)
        }

        val buttonSecondPartner = findViewById<Button>(R.id.second_partner_button)
        buttonSecondPartner.setOnClickListener {
            val goalSecondPartner = Intent(Intent.ACTION_VIEW, Uri.parse("https://second-partner.example"))
            val extras = Bundle()
            extras.putBoolean("new_window", true)
            goalSecondPartner.putExtras(extras)
            startActivity(goalSecondPartner)
        }

        try {
            // The version is read from this app's own package info, with flag 0 asking for no
            // extra data.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            findViewById<TextViewNormal>(R.id.app_version_text).text = resources.getString(R.string.app_name)+" "+versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the lookup fails, the trace is printed and the version label keeps its layout
            // text.
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes back through the activity's back handling, and the item is still
        // handed to the superclass, whose result is returned.
        if (item.itemId == android.R.id.home){
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
