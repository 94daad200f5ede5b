/*
 * Shows a single photo full screen. It reads the photo URL, photo id and owner id from intent
 * extras and loads the image with Picasso. The delete button is shown only when the logged-in user
 * owns the photo. Tapping the image toggles the top bar. Share downloads the bitmap, writes it as
 * a private PNG and passes a FileProvider URI to AppUtils.shareImage. Delete asks for
 * confirmation, posts the photo id to the delete endpoint and closes the screen when the request
 * succeeds. The back key, the back button and a completed delete all finish through goBack.
 */
package com.melbera.pictures.editior.pro.ColorSplash.socialnetwork.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melbera.pictures.editior.pro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.User;
import unnamed.UserSession;

public class ColorSplash_ImageActivity extends AppCompatActivity {
    public int photoUserId;
    public String shareFileName = "";
    public boolean topBarVisible = true;

    /**
     * Each share overwrites the same share_image.png in app-private storage. The URI authority is
     * the package name plus ".provider"; getUriForFile throws IllegalArgumentException unless a
     * FileProvider with that authority is declared.
     */
    public Uri saveBitmapForShare(Bitmap bitmap) {
        try {
            this.shareFileName = "share_image.png";
            FileOutputStream fileOutputStream = openFileOutput("share_image.png", Context.MODE_PRIVATE);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            // The path is rebuilt from getFilesDir and the same name, so it points at the file
            // openFileOutput just wrote.
            File file = new File(getFilesDir() + "/" + this.shareFileName);
            String authority = getPackageName() + ".provider";
            return FileProvider.getUriForFile(this, authority, file);
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException, null is returned and passed straight on to AppUtils.shareImage.
            return null;
        }
    }

    public void confirmDelete(final int photoId) {
        // One listener serves both dialog buttons. Only BUTTON_POSITIVE sends the delete request,
        // and the negative button just dismisses the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.deletePhotoUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ColorSplash_ImageActivity.this.goBack();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            Hashtable hashtable = new Hashtable();
                            // Only the photo id is sent; the id comes from the "photo_id" extra
                            // and is -1 when that extra is missing.
                            hashtable.put("photo_id", "" + photoId);
                            return hashtable;
                        }
                    };
                    Volley.newRequestQueue(ColorSplash_ImageActivity.this).add(request);
                }
            }
        };
        new AlertDialog.Builder(this).setTitle(R.string.text_delete_title).setMessage(getString(R.string.text_delete_confirm)).setPositiveButton(getString(R.string.delete_yes), listener).setNegativeButton(getString(R.string.delete_no), listener).show();
    }

    public void shareImage(String imageUrl) {
        // Sharing only starts when the bitmap arrives in onBitmapLoaded; a failed load does
        // nothing.
        Picasso.get().load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                AppUtils.shareImage(ColorSplash_ImageActivity.this.saveBitmapForShare(bitmap), ColorSplash_ImageActivity.this);
                new Intent().setAction("android.intent.action.SEND");
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Exception exc, Drawable drawable) {
            }
        });
    }

    public void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must be called before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ascope_acolorsplash_aimage_activitya_maina);
        ImageView imageView = findViewById(R.id.image);
        ImageButton backButton = findViewById(R.id.btnBack);
        ImageButton shareButton = findViewById(R.id.btnShare);
        ImageButton deleteButton = findViewById(R.id.btnDelete);
        getIntent().getIntExtra("profile_user_id", -1);
        this.photoUserId = getIntent().getIntExtra("photo_user_id", -1);
        final int photoId = getIntent().getIntExtra("photo_id", -1);
        User user = UserSession.getUser(this);
        // Delete is shown only when a user is stored, that user's id matches photo_user_id, and
        // the id is not the -1 default. A missing extra therefore never shows the button.
        if (user != null && user.userId == this.photoUserId && this.photoUserId != -1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // photoUrl is final so the share listener and the Picasso load below use the same path.
        final String photoUrl = getIntent().getStringExtra("photo_user_path");
        final LinearLayout topBar = findViewById(R.id.imageTop);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColorSplash_ImageActivity.this.topBarVisible) {
                    topBar.setVisibility(View.INVISIBLE);
                } else {
                    topBar.setVisibility(View.VISIBLE);
                }
                // topBarVisible starts true to match the bar's initial state, and each tap flips
                // both the view and the flag. INVISIBLE, unlike GONE, keeps the bar's space in the
                // layout.
                ColorSplash_ImageActivity.this.topBarVisible = !ColorSplash_ImageActivity.this.topBarVisible;
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.shareImage(photoUrl);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.confirmDelete(photoId);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorSplash_ImageActivity.this.goBack();
            }
        });
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.imageContent);
        // Picasso loads the URL into the image view asynchronously, after onCreate returns.
        Picasso.get().load(photoUrl).into(imageView);
    }
}
