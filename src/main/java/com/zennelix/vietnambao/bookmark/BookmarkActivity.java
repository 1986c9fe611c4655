/*
 * Hosts the list of saved articles and opens a tapped article in the reader. onCreate adds the
 * list fragment only on a fresh start. The fragment reports the chosen article through
 * onListFragmentInteraction.
 */
package com.zennelix.vietnambao.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.zennelix.vietnambao.R;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;

import unnamed.Article;

/**
 * Hosts the list of saved articles. A tap opens the article in the reader.
 */
public class BookmarkActivity extends AppCompatActivity implements BookmarkFragment.ListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new BookmarkFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListFragmentInteraction(Article item) {
        Bundle bundle = new Bundle();
        // The article is passed as Gson JSON under "json", inside a bundle stored under the "data"
        // extra, so the reader has to unpack both keys.
        bundle.putString("json", new Gson().toJson(item));
        startActivity(new Intent(this, ReadArticleActivity.class).putExtra("data", bundle));
    }
}
