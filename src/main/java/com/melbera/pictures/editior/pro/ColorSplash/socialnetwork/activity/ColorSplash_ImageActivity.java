package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melbera.pictures.editior.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.User;
import unnamed.UserSession;
import unnamed.a05;
import unnamed.iu;
import unnamed.ku;
import unnamed.nt;
import unnamed.rz4;
import unnamed.st;
import unnamed.ys;

public class ColorSplash_ImageActivity extends AppCompatActivity {
    public int photoUserId;
    public String shareFileName = "";
    public boolean topBarVisible = true;

    public Uri saveBitmapForShare(Bitmap bitmap) {
        try {
            this.shareFileName = "share_image.png";
            FileOutputStream fileOutputStream = openFileOutput("share_image.png", 0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            File file = new File(getFilesDir() + "/" + this.shareFileName);
            String authority = getPackageName() + ".provider";
            return FileProvider.getUriForFile(this, authority, file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void confirmDelete(final int photoId) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == -1) {
                    iu request = new iu(1, ApiUrls.deletePhotoUrl, new nt.b<String>() {
                        @Override
                        public void a(String response) {
                            ColorSplash_ImageActivity.this.goBack();
                        }
                    }, new nt.a() {
                        @Override
                        public void a(st error) {
                        }
                    }) {
                        @Override
                        public Map<String, String> v() throws ys {
                            Hashtable hashtable = new Hashtable();
                            hashtable.put("photo_id", "" + photoId);
                            return hashtable;
                        }
                    };
                    ku.a(ColorSplash_ImageActivity.this).a(request);
                }
            }
        };
        new AlertDialog.Builder(this).setTitle(R.string.text_delete_title).setMessage(getString(R.string.text_delete_confirm)).setPositiveButton(getString(R.string.delete_yes), listener).setNegativeButton(getString(R.string.delete_no), listener).show();
    }

    public void shareImage(String str) {
        rz4.h().k(str).g(new a05() {
            @Override
            public void c(Bitmap bitmap, rz4.e loadedFrom) {
                AppUtils.shareImage(ColorSplash_ImageActivity.this.saveBitmapForShare(bitmap), ColorSplash_ImageActivity.this);
                new Intent().setAction("android.intent.action.SEND");
            }

            @Override
            public void a(Drawable drawable) {
            }

            @Override
            public void b(Exception exc, Drawable drawable) {
            }
        });
    }

    public void goBack() {
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.ascope_acolorsplash_aimage_activitya_maina);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageButton imageButton = (ImageButton) findViewById(R.id.btnBack);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.btnShare);
        ImageButton imageButton3 = (ImageButton) findViewById(R.id.btnDelete);
        getIntent().getIntExtra("profile_user_id", -1);
        this.photoUserId = getIntent().getIntExtra("photo_user_id", -1);
        int intExtra = getIntent().getIntExtra("photo_id", -1);
        User user = UserSession.getUser(this);
        if (user != null && user.userId == this.photoUserId && this.photoUserId != -1) {
            imageButton3.setVisibility(0);
        } else {
            imageButton3.setVisibility(8);
        }
        final String stringExtra = getIntent().getStringExtra("photo_user_path");
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.imageTop);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColorSplash_ImageActivity.this.topBarVisible) {
                    linearLayout.setVisibility(4);
                } else {
                    linearLayout.setVisibility(0);
                }
                ColorSplash_ImageActivity.this.topBarVisible ^= true;
            }
        });
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.shareImage(stringExtra);
            }
        });
        final int i = intExtra;
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.confirmDelete(i);
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.goBack();
            }
        });
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.imageContent);
        rz4.h().k(stringExtra).e(imageView);
    }
}
