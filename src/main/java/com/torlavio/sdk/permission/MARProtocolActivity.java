/*
 * Shows a text asset on a scrolling page. showProtocol and showUserAgreement start this activity
 * with the asset's file name in the "document" extra. onCreate reads that extra back, loads the
 * file as UTF-8 and places it in a TextView inside a ScrollView.
 */
package com.torlavio.sdk.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows the privacy protocol or the user agreement from the app's assets.
 */
public class MARProtocolActivity extends Activity {

    private static final String EXTRA_DOCUMENT = "document";

    public static void showProtocol(Activity activity) {
        show(activity, "privacy.txt");
    }

    public static void showUserAgreement(Activity activity) {
        show(activity, "agreement.txt");
    }

    private static void show(Activity activity, String document) {
        activity.startActivity(new Intent(activity, MARProtocolActivity.class).putExtra(EXTRA_DOCUMENT, document));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Try-with-resources closes the stream. When the asset can't be read, the text stays empty
        // and the page still opens.
        try (InputStream in = getAssets().open(getIntent().getStringExtra(EXTRA_DOCUMENT))) {
            text.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ScrollView page = new ScrollView(this);
        // A ScrollView holds a single child, so the TextView is its only view. CocosNativeTest
        // finds the text through the nesting content, then ScrollView, then TextView.
        page.addView(text);
        setContentView(page);
    }
}
