/*
 * Lets the user paint colour back onto a greyscale copy of a loaded picture, erase it back to
 * grey, or paint with a picked tint, then hands the result to the editor screen. onCreate builds a
 * desaturated bitmap that is also the drawing surface (resultBitmap). It gives the colour and
 * erase paints bitmap shaders over the colour and grey images, so a stroke copies pixels from
 * those images at the same coordinates. The first layout pass copies the touch view's image matrix
 * into the overlay views and into imageMatrix and savedMatrix; touch mapping uses its inverse and
 * width updates divide by its scale, so both need that pass to have run. A horizontal list picks
 * the brush by setting currentPaint, the mode flags and brushMode, and each finished stroke is
 * stored in strokes for undo and replay.
 */
package com.melbera.pictures.editior.pro.ColorSplash.splashmodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.melbera.pictures.editior.pro.ColorSplash.ASCOPE_ColorSplash_HomeActivity;
import com.melbera.pictures.editior.pro.ColorSplash.editorcore.ColorSplash_EditorMainPhoto;
import com.melbera.pictures.editior.pro.ColorSplash.editormodulecommon.ColorSplash_ImageViewTouch;
import com.melbera.pictures.editior.pro.ColorSplash.editormodulecommon.ColorSplash_ImageViewTouchBase;
import com.melbera.pictures.editior.pro.R;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.SplashState;
import unnamed.SplashStorage;
import unnamed.SplashUtils;
import unnamed.StrokeRecord;
import unnamed.UndoCallback;
import unnamed.UndoTask;

public class ColorSplash_SplashActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it; FilterAdapter's constructor resets it to 0,
     * highlightFilter moves it, and onBindViewHolder reads it to decide which row gets the grey
     * background.
     */
    public static int selectedFilterIndex;
    public ColorSplash_ImageViewTouch touchImageView;
    /**
     * Colour image whose pixels the colour brush copies; taken from SplashUtils.sharedBitmap when
     * that is set, otherwise the loaded image.
     */
    public Bitmap sourceBitmap;
    public Paint colorPaint;
    /**
     * Canvas over resultBitmap through which strokes are drawn, so it has to be rebuilt whenever
     * resultBitmap is swapped, as the layout listener and the undo callback do.
     */
    public Canvas drawCanvas;
    public ImageView grayImageView;
    public SeekBar colorSlider = null;
    public RelativeLayout colorSliderLayout;
    public TextView colorProgressText;
    /**
     * Last touch point in bitmap coordinates; continueStroke uses it as the curve control point
     * and finishStroke ends the path there.
     */
    public float lastX;
    public float lastY;
    /**
     * Tint for the custom-colour brush; recorded in each mode 3 StrokeRecord and overwritten by
     * redrawStrokes when it replays one.
     */
    public int selectedColor;
    public Paint currentPaint;
    public Path strokePath;
    public ImageView colorImageView;
    /**
     * Counts picker openings; the cancel button installs the default tint only when this is 1,
     * while later cancels keep the previous tint.
     */
    public int colorDialogOpenCount = 0;
    /**
     * Brush sizes in screen terms, as returned by SplashUtils.dpToPx for a slider value;
     * updateStrokeWidths turns them into bitmap-space widths.
     */
    public int eraseSize = SplashUtils.dpToPx(40);
    public int colorSize = SplashUtils.dpToPx(40);
    public int customColorSize = SplashUtils.dpToPx(40);
    public int layoutCount = 0;
    public Bitmap grayBitmap;
    public Bitmap customColorBitmap;
    public int activeTool;
    public int filterIconRes;
    public int lastBrushMode;
    public TypedArray filterIcons;
    public TypedArray filterTitles;
    public Bitmap originalBitmap;
    public Paint customColorPaint;
    public ImageView customColorImageView;
    public RelativeLayout customColorSliderLayout;
    public SeekBar customColorSlider = null;
    public TextView customColorProgressText;
    /**
     * Matrix of the touch view after its first layout; handleTouch inverts it to turn view
     * coordinates into bitmap coordinates, so it must be set before touches are handled.
     */
    public Matrix imageMatrix = null;
    /**
     * Set once, to the same matrix object as imageMatrix, on the first layout; updateStrokeWidths
     * reads its horizontal scale, so it must be non-null before any width update.
     */
    public Matrix savedMatrix = null;
    public Paint maskPaint;
    public Paint erasePaint;
    /**
     * After selectFilterMode handles positions 0 to 2, exactly one of the three mode flags is
     * true; finishStroke checks customColorMode first, then colorMode, then eraseMode to pick the
     * stored mode.
     */
    public boolean eraseMode = false;
    public boolean colorMode = true;

    public boolean customColorMode = false;

    public boolean touchDisabled = false;
    /**
     * Mutable copy of the grey image taken before any stroke; createUndoBitmap copies it as the
     * starting point for rebuilding the picture.
     */
    public Bitmap baseBitmap;
    public Bitmap undoBitmap;
    /**
     * Number of oldest strokes that createUndoBitmap folds into the base copy; passed to UndoTask
     * together with the stroke list.
     */
    public int undoOffset = 0;
    /**
     * Drawing surface and final output; set to the same object as grayFullBitmap, so strokes land
     * directly in that bitmap and the accept action saves it.
     */
    public Bitmap resultBitmap = null;
    public RelativeLayout whiteAreaLayout;
    public ImageView mainImageView;
    /**
     * One entry per finished stroke, in drawing order, holding a copy of its path, its mode, its
     * width and, for mode 3, its colour; its size drives the undo menu state.
     */
    public ArrayList<StrokeRecord> strokes = new ArrayList<>();
    public SeekBar eraseSlider = null;
    public RelativeLayout eraseSliderLayout;
    public TextView eraseProgressText;
    public RecyclerView filterList;
    public Bitmap grayFullBitmap;
    public FilterAdapter filterAdapter;
    /**
     * Colour source resized to the grey bitmap's width and height, so the colour shader's pixels
     * line up with the drawing surface pixel for pixel.
     */
    public Bitmap scaledSourceBitmap;
    /**
     * Brush id stored in StrokeRecord.mode: 0 = colour, 1 = erase, 3 = custom colour.
     * selectFilterMode sets it to the adapter position, except the custom-colour row (position
     * 2), which gives 3.
     */
    public int brushMode = 0;

    /**
     * Only sets undoBitmap to null; all views, paints and bitmaps are created in onCreate.
     */
    public ColorSplash_SplashActivity() {
        new PointF();
        new PointF();
        undoBitmap = null;
    }

    /**
     * Starts the editor screen with the three flags as extras and finishes the calling activity;
     * if starting throws, the exception is printed and finish is never reached, so the caller
     * stays open.
     */
    public static void openEditor(Activity activity, boolean isCamera, boolean containSticker, boolean fromCollage) {
        try {
            Intent intent = new Intent(activity, ColorSplash_EditorMainPhoto.class);
            intent.putExtra("from_collage", fromCollage);
            intent.putExtra("arg_is_camera", isCamera);
            intent.putExtra("contain_sticker", containSticker);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches this screen, keeping only the from_collage extra, and finishes the current one;
     * context has to be an Activity, since it is cast without a check.
     */
    public static void restartActivity(Context context) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, ColorSplash_SplashActivity.class);
        intent.putExtra("from_collage", activity.getIntent().getBooleanExtra("from_collage", false));
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving always goes through the confirmation
        // dialog.
        showSaveDialog();
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_scolorsplashs_ssplashs);
        // Load ads
        AdManager.getInstance().loadAds(this,
                AdManager.admobInterstitial4Id,
                AdManager.fbInterstitial4Id,
                AdManager.appnextInterstitial1Id);
        // The three slider setups must run first, because they are what look up the slider layouts
        // that the next lines show and hide.
        initColorSlider();
        initEraseSlider();
        initCustomColorSlider();
        eraseSliderLayout.setVisibility(View.GONE);
        colorSliderLayout.setVisibility(View.VISIBLE);
        customColorSliderLayout.setVisibility(View.GONE);
        final Toolbar toolbar = findViewById(R.id.black_and_white_toolbar);
        // A missing saved state is replaced by a fresh one and stored; the info dialog then
        // appears whenever the loaded or new state has infoSeen false.
        SplashState loadState = SplashStorage.loadState(this);
        if (loadState == null) {
            loadState = new SplashState();
            SplashStorage.saveState(loadState, this);
        }
        if (!loadState.infoSeen) {
            showInfoDialog();
        }
        // Default tint for the custom brush, also applied when the first colour picker is
        // cancelled.
        selectedColor = ContextCompat.getColor(this, R.color.splash_color_chooser_default);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("uuuuuuuuuu", "pppppppppp");
                // Clears the shared autoSave flag before the dialog opens; back presses reach the
                // same dialog without clearing it.
                SplashUtils.autoSave = false;
                showSaveDialog();
            }
        });
        touchImageView = findViewById(R.id.imageViewCenter);
        colorImageView = findViewById(R.id.imageColor);
        customColorImageView = findViewById(R.id.imageCustomColor);
        grayImageView = findViewById(R.id.imageBW);
        mainImageView = findViewById(R.id.mainImage);
        whiteAreaLayout = findViewById(R.id.whiteArea);
        // loadedBitmap must be non-null, as its width and height are read below.
        final Bitmap loadedBitmap = SplashStorage.loadSourceBitmap(this);
        filterList = findViewById(R.id.rvDispersionFilters);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterAdapter = new FilterAdapter();
        filterList.setAdapter(filterAdapter);
        // These first paints are replaced by initBrushPaints below, which keeps only their stroke
        // widths; the custom-colour paint made here lasts until initCustomColorPaint runs.
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setStrokeJoin(Paint.Join.ROUND);
        colorPaint.setStrokeCap(Paint.Cap.ROUND);
        colorPaint.setStrokeWidth(50.0f);
        currentPaint = colorPaint;
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(50.0f);
        customColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        customColorPaint.setAntiAlias(true);
        customColorPaint.setStyle(Paint.Style.STROKE);
        customColorPaint.setStrokeJoin(Paint.Join.ROUND);
        customColorPaint.setStrokeCap(Paint.Cap.ROUND);
        customColorPaint.setStrokeWidth(50.0f);
        strokePath = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(ContextCompat.getColor(this, R.color.splash_transparent_2));
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setDither(true);
        new Paint(maskPaint);
        new Paint();
        originalBitmap = Bitmap.createScaledBitmap(loadedBitmap, loadedBitmap.getWidth(), loadedBitmap.getHeight(), true);
        touchImageView.setImageBitmap(loadedBitmap);
        touchImageView.setDisplayType(ColorSplash_ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Grey version: the original drawn through a colour matrix with saturation 0 into a new
        // ARGB_8888 bitmap of the same size.
        grayFullBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempGray = new Canvas(grayFullBitmap);
        Paint grayPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        tempGray.drawBitmap(originalBitmap, 0.0f, 0.0f, grayPaint);
        // The erase shader and the custom tints read from grayBitmap rather than from
        // grayFullBitmap, which becomes the drawing surface and changes with every stroke.
        grayBitmap = Bitmap.createScaledBitmap(grayFullBitmap, grayFullBitmap.getWidth(), grayFullBitmap.getHeight(), true);
        if (SplashUtils.sharedBitmap != null) {
            sourceBitmap = SplashUtils.sharedBitmap;
        } else {
            sourceBitmap = originalBitmap;
        }
        // Scaling to the grey bitmap's size matters when sharedBitmap has other dimensions; the
        // colour shader then samples the same pixel positions that the strokes cover.
        scaledSourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, grayFullBitmap.getWidth(), grayFullBitmap.getHeight(), true);
        colorImageView.setImageBitmap(scaledSourceBitmap);
        grayImageView.setImageBitmap(grayBitmap);
        // initBrushPaints makes new colour and erase paints without shaders, so the shaders are
        // set after it; it also makes the colour paint current.
        initBrushPaints();
        colorPaint.setShader(new BitmapShader(scaledSourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        erasePaint.setShader(new BitmapShader(grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // No copy is made: resultBitmap and grayFullBitmap are one object, and drawCanvas writes
        // into it.
        resultBitmap = grayFullBitmap;
        drawCanvas = new Canvas(resultBitmap);
        mainImageView.setImageBitmap(resultBitmap);
        // Snapshot of the untouched grey picture for undo, taken before any stroke is drawn.
        baseBitmap = resultBitmap.copy(resultBitmap.getConfig(), true);
        colorImageView.setVisibility(View.VISIBLE);
        grayImageView.setVisibility(View.GONE);
        new Bundle().putString("value_tree", "0");
        // Runs on layout, once the touch view has fitted the image to the screen and its matrix is
        // known.
        touchImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself at once, and layoutCount also limits the setup to
                // the first call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    touchImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    touchImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (layoutCount == 0) {
                    new Bundle().putString("value_tree", "1");
                    imageMatrix = touchImageView.getImageViewMatrix();
                    layoutCount++;
                    // Giving every overlay view the same matrix keeps the grey, colour, tint and
                    // result images stacked exactly over each other.
                    mainImageView.setImageMatrix(imageMatrix);
                    grayImageView.setImageMatrix(imageMatrix);
                    colorImageView.setImageMatrix(imageMatrix);
                    customColorImageView.setImageMatrix(imageMatrix);
                    // Paints are rebuilt here and their shaders set again, and brushMode is reset
                    // to 0, so the screen starts in colour mode with widths scaled by the matrix
                    // that is now known.
                    initBrushPaints();
                    colorPaint.setShader(new BitmapShader(scaledSourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    erasePaint.setShader(new BitmapShader(grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    colorImageView.setImageBitmap(scaledSourceBitmap);
                    grayImageView.setImageBitmap(grayBitmap);
                    resultBitmap = grayFullBitmap;
                    if (savedMatrix == null) {
                        savedMatrix = imageMatrix;
                    }
                    brushMode = 0;
                    // First call made with savedMatrix set; it converts colorSize into bitmap
                    // units for the colour paint only.
                    updateStrokeWidths();
                    mainImageView.setImageBitmap(resultBitmap);
                    drawCanvas = new Canvas(resultBitmap);
                    mainImageView.invalidate();
                    colorImageView.invalidate();
                    grayImageView.invalidate();
                    mainImageView.invalidate();
                    // Starts with the colour layer shown and the grey layer hidden, and shows only
                    // the colour slider, to match colour mode.
                    colorImageView.setVisibility(View.VISIBLE);
                    grayImageView.setVisibility(View.GONE);
                    whiteAreaLayout.setVisibility(View.GONE);
                    eraseSliderLayout.setVisibility(View.GONE);
                    colorSliderLayout.setVisibility(View.VISIBLE);
                    customColorSliderLayout.setVisibility(View.GONE);
                }
            }
        });
        if (resultBitmap == null) {
            resultBitmap = grayFullBitmap;
        }
        // Returning true keeps the view receiving the rest of the gesture; an
        // IllegalArgumentException raised while handling an event is swallowed, and that event is
        // dropped.
        mainImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                try {
                    if (touchDisabled) {
                        onTouch(v, motionEvent);
                    } else {
                        handleTouch(v, motionEvent);
                    }
                } catch (IllegalArgumentException excp) {
                }
                return true;
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void initColorSlider() {
        if (colorSlider == null) {
            colorSlider = findViewById(R.id.sliderColor);
            colorSliderLayout = findViewById(R.id.rSliderColor);
            colorProgressText = findViewById(R.id.progressColor);
            colorSliderLayout.setVisibility(View.VISIBLE);
            // Range 0 to 65, starting at 40 to match the 40 used for the initial colorSize.
            colorSlider.setMax(65);
            colorSlider.setProgress(40);
            colorProgressText.setText("40");
            colorSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    // A result of 0 or less is raised to 1, so the width is never zero; the new
                    // size is only stored here and reaches the paint when the drag ends.
                    colorSize = SplashUtils.dpToPx(i);
                    if (colorSize <= 0) {
                        colorSize = 1;
                    }
                    colorProgressText.setText(i + "");
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    // updateStrokeWidths sets the width only for the current brushMode, so a size
                    // changed while another brush is active waits until selectFilterMode runs for
                    // that brush.
                    updateStrokeWidths();
                }
            });
        }
    }

    /**
     * Divides the screen-size brush by the image's horizontal scale (the first matrix value), so a
     * stroke keeps the same on-screen width at any fit; for example, colorSize 80 with scale 0.5
     * gives 160 bitmap pixels. A brushMode other than 0, 1 or 3 changes nothing.
     */
    public void updateStrokeWidths() {
        float[] matrixValues = new float[9];
        savedMatrix.getValues(matrixValues);
        float imageScale = matrixValues[0];
        if (brushMode == 0) {
            colorPaint.setStrokeWidth(((float) colorSize) / imageScale);
        } else if (brushMode == 1) {
            erasePaint.setStrokeWidth(((float) eraseSize) / imageScale);
        } else if (brushMode == 3) {
            customColorPaint.setStrokeWidth(((float) customColorSize) / imageScale);
        }
    }

    @SuppressLint("WrongConstant")
    public void initCustomColorSlider() {
        if (customColorSlider == null) {
            customColorSlider = findViewById(R.id.sliderCustomColor);
            customColorSliderLayout = findViewById(R.id.rSliderCustomColor);
            customColorProgressText = findViewById(R.id.progressCustomColor);
            customColorSliderLayout.setVisibility(View.VISIBLE);
            customColorSlider.setMax(65);
            customColorSlider.setProgress(40);
            customColorProgressText.setText("40");
            customColorSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    customColorSize = SplashUtils.dpToPx(i);
                    if (customColorSize <= 0) {
                        customColorSize = 1;
                    }
                    customColorProgressText.setText(i + "");
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    updateStrokeWidths();
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    public void initEraseSlider() {
        if (eraseSlider == null) {
            eraseSlider = findViewById(R.id.sliderErase);
            eraseSliderLayout = findViewById(R.id.rSliderErase);
            eraseProgressText = findViewById(R.id.progressErase);
            eraseSliderLayout.setVisibility(View.VISIBLE);
            eraseSlider.setMax(65);
            eraseProgressText.setText("40");
            eraseSlider.setProgress(40);
            eraseSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    eraseSize = SplashUtils.dpToPx(i);
                    if (eraseSize <= 0) {
                        eraseSize = 1;
                    }
                    eraseProgressText.setText(i + "");
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    updateStrokeWidths();
                }
            });
        }
    }

    /**
     * Shows the instructions dialog; only its button marks infoSeen in stored state, so closing it
     * any other way does not record it.
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.info_cut_dialog_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // State is loaded again rather than reused from onCreate, and saved only when
                // infoSeen actually changes.
                SplashState loadState = SplashStorage.loadState(getApplicationContext());
                if (loadState == null) {
                    loadState = new SplashState();
                    loadState.infoSeen = true;
                    SplashStorage.saveState(loadState, getApplicationContext());
                } else if (!loadState.infoSeen) {
                    loadState.infoSeen = true;
                    SplashStorage.saveState(loadState, getApplicationContext());
                }
            }
        });
        View layout = LayoutInflater.from(this).inflate(R.layout.ascope_scolorsplash_splashs_infos_dialogs_layouts, null);
        AlertDialog dialog = builder.create();
        dialog.setView(layout);
        dialog.setTitle(getResources().getString(R.string.info_splash_dialog_title));
        dialog.show();
    }

    /**
     * Horizontal tool list with one row per entry in splash_titles; a tap moves the grey highlight
     * and switches the brush.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {


        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView filterIcon;
            public TextView filterTitle;
            public LinearLayout effectWrapper;

            public FilterViewHolder(View v) {
                super(v);
                rootView = v;
                filterIcon = v.findViewById(R.id.filters_img);
                filterTitle = v.findViewById(R.id.filters_txt);
                effectWrapper = v.findViewById(R.id.ll_effect_wrapper);
            }
        }

        public FilterAdapter() {
            // Resets the shared static selection, so a new adapter starts with row 0 highlighted.
            selectedFilterIndex = 0;
            filterIconRes = R.drawable.ic_photo_filter;
            filterIcons = getResources().obtainTypedArray(R.array.splash_filter_icons);
            filterTitles = getResources().obtainTypedArray(R.array.splash_titles);
        }

        @Override
        public FilterAdapter.FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ascope_acolorsplash_aitem_asplash_afilter, parent, false);
            return new FilterViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Row count comes from the titles array; the icons array is read with a fallback, so
            // it may be shorter.
            return filterTitles.length();
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            // Falls back to the generic filter icon when the icons array has no resource at this
            // position.
            holder.filterIcon.setImageResource(filterIcons.getResourceId(position, filterIconRes));
            int size = (int) getResources().getDimension(R.dimen.icon_item_image_size_recycler);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            holder.filterIcon.setLayoutParams(params);
            holder.filterTitle.setText(filterTitles.getString(position));
            // Rows are recycled, so the background is cleared first and only the selected row gets
            // the grey colour back.
            holder.effectWrapper.setBackgroundColor(Color.TRANSPARENT);
            if (selectedFilterIndex == position) {
                holder.effectWrapper.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.md_grey_200));
            }
            // position is fixed when the row is bound, and the click handler uses that value.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    highlightFilter(position, view);
                    selectFilterMode(position, view);
                }
            }
            );
        }

        public void highlightFilter(int position, View view) {
            int color = ContextCompat.getColor(getApplicationContext(), R.color.md_grey_200);
            // The old row is cleared only when it is on screen; an off-screen row gets its
            // background reset when it is bound again.
            if (!(selectedFilterIndex == -1 || filterList.findViewHolderForAdapterPosition(selectedFilterIndex) == null)) {
                ((FilterViewHolder) filterList.findViewHolderForAdapterPosition(selectedFilterIndex)).effectWrapper.setBackgroundColor(Color.TRANSPARENT);
            }
            // Position 5 clears the previous highlight but neither highlights itself nor becomes
            // the selection.
            if (position != 5) {
                ((FilterViewHolder) filterList.findViewHolderForAdapterPosition(position)).effectWrapper.setBackgroundColor(color);
                selectedFilterIndex = position;
            }
        }

        @SuppressLint("WrongConstant")
        public void selectFilterMode(int positionFilter, View view) {
            activeTool = 2;
            // The adapter position becomes brushMode, except position 2 gives brushMode 3.
            brushMode = positionFilter == 2 ? 3 : positionFilter;
            // The width for the new brushMode is applied before the switch, so a size changed
            // while another brush was active takes effect now.
            updateStrokeWidths();
            // Positions outside 0 to 2 match no case: they change brushMode and lastBrushMode but
            // keep the previous paint, flags and sliders.
            switch (positionFilter) {
                case 0:
                    currentPaint = colorPaint;
                    whiteAreaLayout.setVisibility(View.GONE);
                    eraseSliderLayout.setVisibility(View.GONE);
                    colorSliderLayout.setVisibility(View.VISIBLE);
                    customColorSliderLayout.setVisibility(View.GONE);
                    touchDisabled = false;
                    eraseMode = false;
                    colorMode = true;
                    customColorMode = false;
                    // The ad call gets the shared click counter; its callback is empty here, so
                    // the tool change does not wait on it.
                    AdManager.getInstance().showInterstitialWithInterval(ColorSplash_SplashActivity.this, new AdManager.AdCloseCallback() {
                        public void onClosed() {
                        }
                    }, AdManager.mainClickCntSwAd);
                    break;
                case 1:
                    currentPaint = erasePaint;
                    whiteAreaLayout.setVisibility(View.GONE);
                    eraseSliderLayout.setVisibility(View.VISIBLE);
                    colorSliderLayout.setVisibility(View.GONE);
                    customColorSliderLayout.setVisibility(View.GONE);
                    touchDisabled = false;
                    eraseMode = true;
                    colorMode = false;
                    customColorMode = false;
                    AdManager.getInstance().showInterstitialWithInterval(ColorSplash_SplashActivity.this, new AdManager.AdCloseCallback() {
                        public void onClosed() {
                        }
                    }, AdManager.mainClickCntSwAd);
                    break;
                case 2:
                    currentPaint = customColorPaint;
                    whiteAreaLayout.setVisibility(View.GONE);
                    eraseSliderLayout.setVisibility(View.GONE);
                    colorSliderLayout.setVisibility(View.GONE);
                    customColorSliderLayout.setVisibility(View.VISIBLE);
                    touchDisabled = false;
                    eraseMode = false;
                    colorMode = false;
                    customColorMode = true;
                    AdManager.getInstance().showInterstitialWithInterval(ColorSplash_SplashActivity.this, new AdManager.AdCloseCallback() {
                        public void onClosed() {
                            // The colour picker opens from the ad's close callback, so it appears
                            // when AdManager calls onClosed.
                            showColorPicker();
                        }
                    }, AdManager.mainClickCntSwAd);
                    break;
            }
            lastBrushMode = positionFilter;
        }

    }

    /**
     * Picker for the custom brush; confirming builds a tinted copy of the grey image and gives it
     * to customColorPaint as its shader.
     */
    public void showColorPicker() {
        colorDialogOpenCount++;
        ColorPickerDialogBuilder oBuilder = ColorPickerDialogBuilder
                .with(this)
                .setTitle(getString(R.string.choose_color))
                .initialColor(selectedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                    }
                });
        oBuilder.setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int finalColor, Integer[] allColors) {
                selectedColor = finalColor;
                // The tint always starts from a fresh copy of the grey image, so earlier tints do
                // not stack.
                customColorBitmap = grayBitmap.copy(grayBitmap.getConfig(), true);
                customColorBitmap = SplashUtils.tintBitmap(customColorBitmap, selectedColor);
                customColorImageView.setImageBitmap(customColorBitmap);
                customColorImageView.invalidate();
                // initCustomColorPaint(true) makes a new paint and makes it current, so the shader
                // must be set on the new object after this call.
                initCustomColorPaint(true);
                customColorPaint.setShader(new BitmapShader(customColorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
        }).setNegativeButton(getString(R.string.choose_color_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the first cancel installs the default tint; the custom paint made in
                // onCreate has no shader to fall back on.
                if (colorDialogOpenCount == 1) {
                    customColorBitmap = grayBitmap.copy(grayBitmap.getConfig(), true);
                    customColorBitmap = SplashUtils.tintBitmap(customColorBitmap,
                            ContextCompat.getColor(ColorSplash_SplashActivity.this, R.color.splash_color_chooser_default));
                    customColorImageView.setImageBitmap(customColorBitmap);
                    customColorImageView.invalidate();
                    initCustomColorPaint(true);
                    customColorPaint.setShader(new BitmapShader(customColorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                }
            }
        });
        oBuilder.build().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_bw_menu_main, menu);
        return true;
    }

    public void initCustomColorPaint(boolean isBitmap) {
        // Carries the previous stroke width over to the new paint, or 50 when there was none; the
        // new paint has no shader, so callers set one.
        float tempStrokeSize = customColorPaint != null ? customColorPaint.getStrokeWidth() : 50.0f;
        customColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        customColorPaint.setStyle(Paint.Style.STROKE);
        customColorPaint.setStrokeJoin(Paint.Join.ROUND);
        customColorPaint.setStrokeCap(Paint.Cap.ROUND);
        customColorPaint.setStrokeWidth(tempStrokeSize);
        // With false, currentPaint keeps pointing at the paint it had, which is how redrawStrokes
        // rebuilds mode 3 strokes without switching the live brush.
        if (isBitmap) {
            currentPaint = customColorPaint;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem undo = menu.findItem(R.id.undo);
        // Runs again after invalidateOptionsMenu in finishStroke; undo is enabled and fully opaque
        // only when at least one stroke is recorded, otherwise it is disabled and dimmed to alpha
        // 80.
        if (strokes.size() > 0) {
            undo.setEnabled(true);
            undo.getIcon().setAlpha(255);
        } else {
            undo.setEnabled(false);
            undo.getIcon().setAlpha(80);
        }
        return true;
    }

    /**
     * Cancelable confirmation: the negative button just closes it, and the positive one finishes
     * the activity from the ad's close callback.
     */
    public void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.text_splash_image_save)).setCancelable(true).setNegativeButton(getResources().getString(R.string.text_splash_image_save_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(getResources().getString(R.string.text_splash_image_save_remove), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AdManager.getInstance().showInterstitialWithInterval(ColorSplash_SplashActivity.this, new AdManager.AdCloseCallback() {
                    public void onClosed() {
                        finish();
                    }
                }, AdManager.mainClickCntSwAd);
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.undo) {
            // UndoTask gets the stroke list, the offset, the bitmaps, the canvas, the adapter and
            // the view; its callback swaps in the bitmaps and canvas it hands back, so later
            // strokes draw on the returned canvas.
            new UndoTask(new UndoCallback() {
                public void onUndo(Bitmap baseBitmap, Bitmap resultBitmap, Canvas drawCanvas) {
                    undoBitmap = baseBitmap;
                    ColorSplash_SplashActivity.this.resultBitmap = resultBitmap;
                    ColorSplash_SplashActivity.this.drawCanvas = drawCanvas;
                }
            }, undoBitmap, strokes, undoOffset, resultBitmap, filterAdapter, drawCanvas, mainImageView, this).execute();
        } else if (item.getItemId() == R.id.action_accept) {
            // Fills the shared source only when it is empty; an existing sharedBitmap is left as
            // it is.
            if (SplashUtils.sharedBitmap == null) {
                SplashUtils.sharedBitmap = originalBitmap;
            }
            ASCOPE_ColorSplash_HomeActivity.pickedImageUri = "";
            // Saving and the switch to the editor happen only in the ad's close callback, so
            // nothing is written until AdManager calls it.
            AdManager.getInstance().showInterstitialWithInterval(this, new AdManager.AdCloseCallback() {
                public void onClosed() {
                    // The same result bitmap goes to both storage calls before the editor opens.
                    SplashStorage.saveBitmap(ColorSplash_SplashActivity.this, resultBitmap);
                    SplashStorage.saveFinalBitmap(ColorSplash_SplashActivity.this, resultBitmap);
                    // isCamera is false and containSticker is true, while from_collage is
                    // forwarded from this screen's intent.
                    openEditor(ColorSplash_SplashActivity.this,
                            false,
                            true,
                            getIntent().getBooleanExtra("from_collage", false));
                }
            }, AdManager.mainClickCntSwAd);
        }
        return true;
    }

    /**
     * Converts the touch to bitmap coordinates and feeds the stroke builders by action; other
     * actions, such as cancel, are ignored.
     */
    public boolean handleTouch(View view, final MotionEvent motionEvent) {
        Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww");
        Log.d("motionEvent.getY()=", motionEvent.getY() + "");
        int[] viewCoords = new int[2];
        view.getLocationInWindow(viewCoords);
        resultBitmap.getDensity();
        ((ImageView) view).getDrawable().getBounds();
        Log.d("viewCoords=", viewCoords[0] + "");
        Log.d("viewCoords=", viewCoords[1] + "");
        Log.d("wwwwtop=", motionEvent.getRawX() + "");
        Log.d("wwwwsssstop2=", SplashUtils.debugValue + "");
        float touchXFloat = motionEvent.getX();
        float touchYFloat = motionEvent.getY();
        // The inverse of the display matrix maps view points into bitmap pixels: with scale 0.5
        // and offset (20, 100), a touch at (120, 300) maps to (200, 400). Results are truncated to
        // whole pixels.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] touchPoint = new float[]{touchXFloat, touchYFloat};
        inverse.mapPoints(touchPoint);
        int touchX = (int) touchPoint[0];
        int touchY = (int) touchPoint[1];
        // After each step the whole current path is drawn again; after ACTION_UP the path has
        // already been reset, so that last refresh draws an empty path.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww1");
                startStroke((float) touchX, (float) touchY);
                refreshResult();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww2");
                continueStroke((float) touchX, (float) touchY);
                refreshResult();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("aaaaaaaaaaaaaa", "wwwwwwwwww3");
                finishStroke((float) touchX, (float) touchY);
                refreshResult();
                break;
        }
        return true;
    }

    /**
     * Draws the in-progress path onto resultBitmap with the active brush and sets the bitmap on
     * the view again so it redraws.
     */
    public final void refreshResult() {
        if (currentPaint != null) {
            drawCanvas.drawPath(strokePath, currentPaint);
            mainImageView.setImageBitmap(resultBitmap);
            mainImageView.invalidate();
        }
    }

    /**
     * Starts a new path at the touch point; the same path object is reused for every stroke.
     */
    public boolean startStroke(final float x, final float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
        return true;
    }

    // Only the last 10 strokes stay undoable; older ones are redrawn onto the returned base copy.
    public Bitmap createUndoBitmap() {
        if (strokes.size() <= 0) {
            return null;
        }
        // Example: 14 strokes give undoOffset 4, so strokes 0 to 3 are drawn onto the base copy,
        // while 10 or fewer return a bare copy. With no strokes it returns null and leaves
        // undoOffset as it was.
        if (strokes.size() > 10) {
            undoOffset = strokes.size() - 10;
        } else {
            undoOffset = 0;
        }
        if (undoOffset <= 0) {
            return baseBitmap.copy(baseBitmap.getConfig(), true);
        }
        Bitmap redrawBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
        redrawStrokes(redrawBitmap, 0, undoOffset);
        return redrawBitmap;
    }

    /**
     * Replays strokes from start up to but not including end onto finalBitmap in place and returns
     * the same bitmap. It changes the live paints' widths, and for mode 3 also selectedColor and
     * customColorPaint, so afterwards those settings reflect the last replayed stroke.
     */
    public Bitmap redrawStrokes(Bitmap finalBitmap, int start, int end) {
        Canvas c = new Canvas(finalBitmap);
        for (int i = start; i < end; i++) {
            Paint paintToDraw = null;
            if (strokes.get(i).mode == 0) {
                colorPaint.setStrokeWidth(strokes.get(i).width);
                paintToDraw = colorPaint;
            } else if (strokes.get(i).mode == 1) {
                erasePaint.setStrokeWidth(strokes.get(i).width);
                paintToDraw = erasePaint;
            } else if (strokes.get(i).mode == 3) {
                selectedColor = strokes.get(i).color;
                customColorBitmap = grayBitmap.copy(grayBitmap.getConfig(), true);
                customColorBitmap = SplashUtils.tintBitmap(customColorBitmap, selectedColor);
                initCustomColorPaint(false);
                customColorPaint.setShader(new BitmapShader(customColorBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                customColorPaint.setStrokeWidth(strokes.get(i).width);
                paintToDraw = customColorPaint;
            }
            // Strokes with any other mode are skipped.
            if (paintToDraw != null) {
                c.drawPath(strokes.get(i).path, paintToDraw);
            }
        }
        return finalBitmap;
    }

    public boolean continueStroke(final float x, final float y) {
        Math.abs(x - lastX);
        Math.abs(y - lastY);
        // Smooths the line with a quadratic curve that uses the previous point as control and the
        // midpoint as end, so moving from (10, 10) to (20, 30) ends the curve at (15, 20).
        strokePath.quadTo(lastX, lastY, (lastX + x) / 2.0f, (lastY + y) / 2.0f);
        lastX = x;
        lastY = y;
        return true;
    }

    public boolean finishStroke(final float x, final float y) {
        // Ends the path at the last move point, without adding the up position itself, and draws
        // it before recording.
        strokePath.lineTo(lastX, lastY);
        drawCanvas.drawPath(strokePath, currentPaint);
        StrokeRecord sr = new StrokeRecord();
        // The path is copied because strokePath is reset below and reused for the next stroke.
        sr.path = new Path(strokePath);
        // Order matters: customColorMode is checked first, so it wins over the other flags.
        if (customColorMode) {
            sr.mode = 3;
            sr.color = selectedColor;
        } else if (colorMode) {
            sr.mode = 0;
        } else if (eraseMode) {
            sr.mode = 1;
        }
        // The stored width is the paint's bitmap-space width, which redrawStrokes applies again on
        // replay.
        sr.width = currentPaint.getStrokeWidth();
        strokes.add(sr);
        // Makes the system call onPrepareOptionsMenu, which enables undo now that a stroke exists.
        invalidateOptionsMenu();
        strokePath.reset();
        return true;
    }

    /**
     * Recreates the colour and erase paints with round stroke style, keeping their current widths
     * (50 when none exist yet), and makes the colour paint current; the new paints have no shader,
     * so callers add one afterwards.
     */
    public void initBrushPaints() {
        float colorWidth = 50.0f;
        float eraseWidth = 50.0f;
        if (colorPaint != null) {
            colorWidth = colorPaint.getStrokeWidth();
        }
        if (erasePaint != null) {
            eraseWidth = erasePaint.getStrokeWidth();
        }
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setStrokeJoin(Paint.Join.ROUND);
        colorPaint.setStrokeCap(Paint.Cap.ROUND);
        colorPaint.setStrokeWidth(colorWidth);
        currentPaint = colorPaint;
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(eraseWidth);
    }
}
