/*
 * Shows seven buttons that each place a direct call to a fixed star-and-hash code, and loads a
 * banner ad into the layout's AdView. onCreate binds the buttons and disables them. If CALL_PHONE
 * is already granted it enables them at once; otherwise it asks for the permission, and
 * onRequestPermissionsResult enables them when the user grants it. Each click handler checks the
 * permission again through checkPermission before it builds an ACTION_CALL intent, so a grant
 * revoked while the screen is open produces a toast instead of a call.
 */
package com.gartavik.jibalance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Jio extends AppCompatActivity {

    /**
     * The same seven buttons are disabled, enabled on an existing grant and enabled again in
     * onRequestPermissionsResult, so a button added here must be handled in all three places and
     * given a listener.
     */
    Button balance,special,main,number,internet,sms,caller;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult; the value only has
     * to match between those two calls.
     */
    private static final int CALL_NUMBER_PERMISSION_REQUEST = 111 ;
    private InterstitialAd mInterstitialAd;
    /**
     * Banner declared in activity_jio and found by R.id.adView; loadAd is called on this view.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or each lookup returns
        // null and the setEnabled calls throw.
        setContentView(R.layout.activity_jio);

        balance  = findViewById(R.id.balance);
        main = findViewById(R.id.main);
        number = findViewById(R.id.number);
        internet = findViewById(R.id.internet);
        sms = findViewById(R.id.sms);
        caller = findViewById(R.id.caller);
        special= findViewById(R.id.special);

        // Start with every button disabled so none can be tapped before the CALL_PHONE state is
        // known.
        balance.setEnabled(false);
        main.setEnabled(false);
        number.setEnabled(false);
        internet.setEnabled(false);
        sms.setEnabled(false);
        caller.setEnabled(false);
        special.setEnabled(false);

        // Starts the Mobile Ads SDK with the app id before any ad is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");




        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        // A default request with no extra options; loadAd fetches in the background, so onCreate
        // does not wait for the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);





        // Permission already held, for example on a later launch: enable every button now and skip
        // the system prompt, which otherwise appears only after onCreate returns.
        if(checkPermission(Manifest.permission.CALL_PHONE))
        {
            balance.setEnabled(true);
            main.setEnabled(true);
            number.setEnabled(true);
            internet.setEnabled(true);
            sms.setEnabled(true);
            caller.setEnabled(true);
            special.setEnabled(true);
        }
        else{
            //request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},CALL_NUMBER_PERMISSION_REQUEST);
        }




        // Listeners are attached even while the permission is pending, because disabled buttons
        // deliver no clicks. ACTION_CALL dials without the dialer's confirmation and throws
        // SecurityException without CALL_PHONE, hence the guard in every handler.
        balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // Uri.encode turns '#' into '%23'. A bare '#' in a tel: URI would start a
                    // fragment and be cut from the number. Here the data becomes "tel:*333 %23".
                    callintent.setData(Uri.parse("tel:"+"*333 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*333*1*1*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // With no space before the encoded hash, this one parses to "tel:*333*1*3%23".
                    callintent.setData(Uri.parse("tel:"+"*333*1*3"+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*367*2 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        caller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*333*3*1*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(Jio.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // Same guard as the other handlers, written with braces; the data here is
                    // "tel:*789 %23".
                    callIntent.setData(Uri.parse("tel:" + "*789 "+ Uri.encode("#") ));
                    startActivity(callIntent);
                }else{
                    Toast.makeText(Jio.this,"permission denied",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the current grant on every call, so the click handlers see a revocation that happens
     * after the buttons were enabled.
     */
    private boolean checkPermission(String permission){
        int check = ContextCompat.checkSelfPermission(this,permission);
        return (check == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored; this activity issues only
        // CALL_NUMBER_PERMISSION_REQUEST.
        if(requestCode == CALL_NUMBER_PERMISSION_REQUEST){
            // grantResults can be empty if the request is interrupted, hence the length check.
            // Index 0 is CALL_PHONE because it is the only permission requested. On a denial the
            // buttons stay disabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                balance.setEnabled(true);
                main.setEnabled(true);
                number.setEnabled(true);
                internet.setEnabled(true);
                sms.setEnabled(true);
                caller.setEnabled(true);
                special.setEnabled(true);
            }
        }
    }
}
