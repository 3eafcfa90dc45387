/*
 * Builds a screen whose seven buttons each dial a fixed star-and-hash code through ACTION_CALL,
 * and loads a banner ad into the layout's AdView. The buttons are gated on CALL_PHONE. onCreate
 * disables them, then either enables them on an existing grant or requests the permission, and in
 * the second case onRequestPermissionsResult does the enabling. Every click checks the grant again
 * before it starts a call.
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

public class airtel extends AppCompatActivity {

    /**
     * Each button appears in four places in this class: the disable block, the enable block in
     * onCreate, the permission callback and its own listener. Keep all four in step when adding or
     * removing one.
     */
    Button checkbalance,twog,threeg,bestoffers,unlimited,coupon,mobile;
    /**
     * Found by R.id.adView in activity_airtel; this is the view that receives the ad request.
     */
    private AdView mAdView;

    /**
     * Used both for requestPermissions and for the requestCode test in the callback, so the two
     * stay matched.
     */
    private static final int CALL_NUMBER_PERMISSION_REQUEST = 111 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the lookups below find their buttons instead of
        // returning null.
        setContentView(R.layout.activity_airtel);

        // Field names differ from some layout ids, for example bestoffers maps to dataoffers and
        // mobile to mobilenumber. Search by id when changing the layout.
        checkbalance  = findViewById(R.id.checkbalance);
        bestoffers = findViewById(R.id.dataoffers);
        unlimited = findViewById(R.id.unlimited);
        coupon = findViewById(R.id.coupon);
        twog = findViewById(R.id.twog);
        threeg = findViewById(R.id.threeg);
        mobile = findViewById(R.id.mobilenumber);


        // Disable every button up front so nothing can dial before the permission state is
        // settled.
        mobile.setEnabled(false);
        checkbalance.setEnabled(false);
        bestoffers.setEnabled(false);
        unlimited.setEnabled(false);
        coupon.setEnabled(false);
        twog.setEnabled(false);
        threeg.setEnabled(false);


        // Starts the Mobile Ads SDK with the app id before the banner asks for an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");




        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        // A plain request with default settings; the ad arrives in the background while onCreate
        // continues.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);






        // Grant already present: enable everything immediately. Otherwise requestPermissions shows
        // the system prompt, and the answer arrives in onRequestPermissionsResult.
        if(checkPermission(Manifest.permission.CALL_PHONE))
        {
            checkbalance.setEnabled(true);
            bestoffers.setEnabled(true);
            unlimited.setEnabled(true);
            coupon.setEnabled(true);
            twog.setEnabled(true);
            threeg.setEnabled(true);
            mobile.setEnabled(true);
        }
        else{
            //request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},CALL_NUMBER_PERMISSION_REQUEST);
        }
        // Clicks only reach this handler once the button is enabled. The data built here is
        // "tel:*123 %23", because Uri.encode escapes '#', which a tel: URI would otherwise read as
        // a fragment marker.
        checkbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read the grant at click time. The user can revoke CALL_PHONE in system
                // settings while this screen stays open, and ACTION_CALL without it raises
                // SecurityException.
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*123 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });

        bestoffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // Produces "tel:*121*1 %23"; the next two handlers differ only in the last
                    // digit before the hash.
                    callintent.setData(Uri.parse("tel:"+"*121*1 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });

        unlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*121*2 "+ Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*121*3 "+ Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();

            }
        });
        twog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // Multi-level code; the parsed data is "tel:*123*10 %23".
                    callintent.setData(Uri.parse("tel:"+"*123*10 "+ Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

        threeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:"+"*123*11 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPermission(Manifest.permission.CALL_PHONE)) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    // Like every handler here, it ignores the clicked view and always dials the
                    // same constant, giving "tel:*282 %23".
                    callintent.setData(Uri.parse("tel:"+"*282 "+Uri.encode("#")));
                    startActivity(callintent);
                }else
                    Toast.makeText(airtel.this, "permission denied", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * True only for PERMISSION_GRANTED; any other result counts as not granted.
     */
    private boolean checkPermission(String permission){
        int check = ContextCompat.checkSelfPermission(this,permission);
        return (check == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request this activity made is handled; any other code leaves the buttons
        // untouched.
        if(requestCode == CALL_NUMBER_PERMISSION_REQUEST){
            // Guard against an empty grantResults from an interrupted request. Index 0 is the
            // single permission asked for. On a denial nothing is enabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkbalance.setEnabled(true);
                bestoffers.setEnabled(true);
                unlimited.setEnabled(true);
                coupon.setEnabled(true);
                twog.setEnabled(true);
                threeg.setEnabled(true);
                mobile.setEnabled(true);
            }
        }
    }


}
