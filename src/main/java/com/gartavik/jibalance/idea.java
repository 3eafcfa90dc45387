/*
 * Presents seven buttons that each dial a fixed star-and-hash code with ACTION_CALL, below a
 * banner ad loaded into the layout's AdView. The buttons stay disabled until CALL_PHONE is known
 * to be granted, either already in onCreate or later in onRequestPermissionsResult. Every click
 * handler confirms the grant again through checkPermission and shows a toast instead of calling
 * when it is missing.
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
import com.google.android.gms.ads.MobileAds;

public class idea extends AppCompatActivity {
    /**
     * The field check is bound to R.id.balance. checkPermission declares a local int also named
     * check that hides this field inside that method.
     */
    Button check,lastfive,datausage,threeg,twog,checknumber,fourg;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; only the match
     * matters.
     */
    private static final int CALL_NUMBER_PERMISSION_REQUEST = 111 ;
    /**
     * Banner from activity_idea, found by R.id.adView; this is the view that gets loadAd.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, or every button lookup returns null.
        setContentView(R.layout.activity_idea);

        check = findViewById(R.id.balance);
        lastfive = findViewById(R.id.lastfive);
        datausage = findViewById(R.id.datausage);
        threeg = findViewById(R.id.threeg);
        twog = findViewById(R.id.twog);
        checknumber = findViewById(R.id.checknumber);
        fourg = findViewById(R.id.fourg);


        // Disabled first so no call can be attempted before the permission check below.
        check.setEnabled(false);
        lastfive.setEnabled(false);
        datausage.setEnabled(false);
        threeg.setEnabled(false);
        twog.setEnabled(false);
        checknumber.setEnabled(false);
        fourg.setEnabled(false);


        // Starts the Mobile Ads SDK with the app id before any ad request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");




        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; onCreate does not wait for the ad to arrive.
        mAdView.loadAd(adRequest);



        // Existing grant: enable every button now. Otherwise the system prompt appears after
        // onCreate, and the callback enables the buttons if the user accepts.
        if(checkPermission(Manifest.permission.CALL_PHONE))
        {
            check.setEnabled(true);
            lastfive.setEnabled(true);
            datausage.setEnabled(true);
            threeg.setEnabled(true);
            twog.setEnabled(true);
            checknumber.setEnabled(true);
            fourg.setEnabled(true);
        }
        else{
            //request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},CALL_NUMBER_PERMISSION_REQUEST);
        }


        // Listeners are attached regardless of permission; a disabled button delivers no clicks,
        // so these run only after enabling. The data here is "tel:*131*3 %23", with '#' escaped to
        // %23 so a tel: URI does not treat it as a fragment.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again because the grant can be withdrawn in settings while the buttons
                // remain enabled, and ACTION_CALL would then throw SecurityException.
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*131*3 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

        lastfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // The literal begins with a space, so the parsed data is "tel: *121*4*1*2
                    // %23".
                    callintent.setData(Uri.parse("tel:"+" *121*4*1*2 "+ Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

        datausage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+" *121*4*1*3 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

        threeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // This handler and the next share the prefix *121*4*3 and differ only in the
                    // final digit before the encoded hash.
                    callintent.setData(Uri.parse("tel:"+"*121*4*3*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });

        twog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*121*4*3*2 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });

        checknumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*131*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

        fourg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // Last button wired; it dials "tel:*125 %23" with the same guard as the rest.
                    callintent.setData(Uri.parse("tel:"+"*125 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(idea.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });



    }

    /**
     * Here check is the local int, not the Button field. The method returns true only when the
     * current state is PERMISSION_GRANTED.
     */
    private boolean checkPermission(String permission){
        int check = ContextCompat.checkSelfPermission(this,permission);
        return (check == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request this activity issued is handled.
        if(requestCode == CALL_NUMBER_PERMISSION_REQUEST){
            // grantResults may be empty if the request was interrupted. Index 0 is CALL_PHONE, the
            // single permission asked for. On a denial the buttons remain disabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                check.setEnabled(true);
                lastfive.setEnabled(true);
                datausage.setEnabled(true);
                threeg.setEnabled(true);
                twog.setEnabled(true);
                checknumber.setEnabled(true);
                fourg.setEnabled(true);
            }
        }
    }


}
