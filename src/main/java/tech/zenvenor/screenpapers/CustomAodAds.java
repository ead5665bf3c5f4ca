/*
 * Promo screen for a separate app. A floating button closes the screen through its listener.
 * installCustomAOD opens the app's store page, preferring the package named in the link and
 * falling back to any handler. Each completed open then adds to a Firestore click counter.
 */
package tech.zenvenor.screenpapers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fields.FieldValues;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

public class CustomAodAds extends AppCompatActivity {
    private FloatingActionButton close_btn;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_aod_ads);

        close_btn = findViewById(R.id.custom_aod_ads_close_btn);
        close_btn.setOnClickListener(new CloseAodAdsClickListener(this));

    }

    public void installCustomAOD(View view)
    {
        Uri install_url = Uri.parse("https://play.google.com/store/apps/details?id=com.example.customaod");
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(install_url);
        try
        {
            // Restricting the intent to one package throws ActivityNotFoundException when that
            // package is missing, which selects the unrestricted intent.
            startActivity(new Intent(intent).setPackage("com.example.customaod"));
        } catch (ActivityNotFoundException anf)
        {

            // If no activity handles this either, the exception escapes and the click is not
            // counted.
            startActivity(intent);
        }
        // adding clicks
        increment_caod_adsClicks();
    }

    public void increment_caod_adsClicks() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Firestore's update only changes an existing document, and the returned task is not
        // observed here.
        db.collection("caod_ads_counter").document("clicks").update("total", FieldValues.increment());
    }
}
