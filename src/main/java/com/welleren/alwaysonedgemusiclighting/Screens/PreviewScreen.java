/*
 * Previews one edge-lighting theme on a large view, lists every stored theme below it in a
 * three-column grid, and lets the user apply a theme either as this app's live wallpaper or as a
 * window overlay drawn by a service. onCreate reads the theme from the launching intent, draws it
 * through setData and starts GetDataFromDataBase, whose onPostExecute builds the ThemeEdgeBinder_p
 * adapter over the shared themeArrayList and marks the theme in use. Both the header button and
 * each row's button open the one DialogChooseSetType; its wallpaper choice writes two preference
 * sets and opens the system live wallpaper chooser, while its overlay choice may detour through
 * the overlay permission screen, with currentTheme carrying the theme across to onActivityResult
 * and then addEdgeOverlayApp. The preference key ID_THEME records the applied theme and is read
 * back by checkThemeUsing to pick the row shown as in use.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Services.ServiceMyWallpaperEdges;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.dialog.DialogChooseSetType;
import com.welleren.alwaysonedgemusiclighting.lisener.GetPostionInterface;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.views.EdgeBorderLightView;
import com.welleren.alwaysonedgemusiclighting.views.RadioImageEdgeView;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

public class PreviewScreen extends AppCompatActivity {
    /**
     * Theme passed in the intent bundle and drawn on the large preview; it is null when no bundle
     * came with the intent.
     */
    Theme theme;
    /**
     * Theme waiting to be applied as an overlay; it is set before the overlay permission screen
     * opens and read in onActivityResult once that screen returns.
     */
    public Theme currentTheme;
    /**
     * Request code that links the overlay permission screen to onActivityResult; it is the only
     * code that method acts on.
     */
    private static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Time in milliseconds of the last row tap accepted by doubleClick; it starts at 0, so the
     * first tap is always accepted.
     */
    private long lastClick = 0;
    /**
     * Id of the theme last chosen through the dialog, overwritten by each apply path.
     */
    private int id;
    /**
     * List position passed with the intent; it stays 0 when the extra is absent because the
     * current field value is the default.
     */
    int pos;
    public int[] color;
    /**
     * Copies of the previewed theme's drawing values, filled by setData and passed to
     * elvColorLight.
     */
    public int size, speed, checkBackground, cornerTop, cornerBottom, notchTop, notchBottom, notchRadiusTop, notchRadiusBottom, notchHeight,
            holeX, holeY, holeRadius, holeRadiusY, holeCorner, infilityWidth, infilityHeight, infilityTop, infilityBottom;
    public boolean checkNotch;
    public String type, holeShape, infilityShape, colorBg, linkBG;
    public DataBaseThemeEdge themeEdgeDataBase;
    /**
     * List shared with the adapter, which keeps a reference to this same object, so items added
     * here become its rows; entries are Theme objects or ad markers.
     */
    public List<Object> themeArrayList = new ArrayList<>();
    public ThemeEdgeBinder_p themeEdgeAdapter;
    RecyclerView inner_edge;
    EdgeBorderLightView elvColorLight;
    TextView txtItemUse, more_txt;
    boolean isMyServiceRunning;

    /**
     * One dialog shared by the header button and every list row; each opening replaces its data
     * and its click callbacks before it is shown.
     */
    public DialogChooseSetType chooseSetTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.preview_screen);
        elvColorLight = findViewById(R.id.elvColorLight);
        inner_edge = findViewById(R.id.inner_edge);
        // Three theme previews per grid row.
        inner_edge.setLayoutManager(new GridLayoutManager(this, 3));
        txtItemUse = findViewById(R.id.txtItemUse);
        more_txt = findViewById(R.id.more_txt);
        Intent intent = getIntent();
        // Without the extra, pos keeps its field default of 0.
        pos = intent.getIntExtra("position", pos);
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // The bundle carries the theme as a Serializable under the key "theme", the same key
            // this screen writes when it reopens itself from a row.
            this.theme = (Theme) bundle.getSerializable("theme");
            id = theme.getId();
        } else theme = null;

        chooseSetTypeDialog = new DialogChooseSetType(this);
        isMyServiceRunning = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
        txtItemUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Binds the previewed theme to the shared dialog, replacing whatever a list row
                // last set on it.
                chooseSetTypeDialog.setData(theme, pos);
                chooseSetTypeDialog.setDialogClick(new DialogChooseSetType.DialogClick() {
                    @Override
                    public void wallpaper(Theme theme, int position) {
                        // The overlay service is stopped with the stop action and its control flag
                        // cleared, so the overlay does not keep drawing alongside the live
                        // wallpaper.
                        if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
                            Intent intent = new Intent(PreviewScreen.this, MyWallpaperWindowEdgeService.class);
                            intent.setAction("test.action.stop");
                            stopService(intent);
                            MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, PreviewScreen.this);
                        }
                        // The theme is written under both the FINISH_ keys read for the live
                        // wallpaper and the overlay keys, so both sets hold the same values
                        // afterwards.
                        applyBorderLiveWallpaper(theme);
                        applyBorderOverlay(theme);
                        Intent livePaper = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        livePaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PreviewScreen.this, ServiceMyWallpaperEdges.class));
                        // Request code 200 is not handled by onActivityResult, so nothing runs
                        // when the chooser closes.
                        startActivityForResult(livePaper, 200);
                        // ID_THEME is stored straight after the chooser opens, before the user
                        // confirms it there.
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, theme.getId(), PreviewScreen.this);
                        id = theme.getId();

                    }

                    @Override
                    public void overlayApp(Theme theme, int position) {
                        // Like the wallpaper path, this records the chosen theme's id before
                        // anything is applied.
                        id = theme.getId();
                        // The chosen theme is kept in the fields before the settings screen opens;
                        // onActivityResult applies currentTheme once it returns.
                        PreviewScreen.this.theme = theme;
                        currentTheme = theme;
                        // canDrawOverlays exists only from API 23; below that no runtime check is
                        // made and the overlay is added at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(PreviewScreen.this)) {
                                String packageName = getPackageName();
                                startActivityForResult(
                                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + packageName)
                                        ),
                                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
                                );
                            } else addEdgeOverlayApp(theme);
                        } else addEdgeOverlayApp(theme);
                    }


                });

                // Shown after the callbacks are set, so a tap in the dialog reaches the callbacks
                // bound just above.
                chooseSetTypeDialog.show();


            }
        });


        // Replaces the process-wide default handler for all threads each time this screen is
        // created. The handler reports the exception message, then hands the exception on to the
        // handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
            }
        });


        // Edit button for the previewed theme: an interstitial ad is requested first and the
        // editor opens only from its dismiss callback.
        findViewById(R.id.imgEditTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntertialAds.AdShowQue(0, PreviewScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        // Sets the shared flag before the editor opens; the row edit buttons in
                        // the adapter do not set it.
                        Const.previewscreen = true;
                        Intent intent = new Intent(PreviewScreen.this, MainEdgeLightScreen.class);
                        Bundle bundle = new Bundle();
                        // The editor receives the previewed theme under the same "theme" bundle
                        // key, and "active" set to "update".
                        bundle.putSerializable("theme", theme);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "update");
                        startActivity(intent);

                    }
                });
                // Written after AdShowQue returns, outside the dismiss callback, so it does not
                // wait for the ad to close.
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, PreviewScreen.this);

            }
        });

        RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
        ImageView img_native = findViewById(R.id.img_native);
        // Loads a native ad into the header container under the preview.
        new NativeAds(this, img_native, rl_native_ad);

        // Reports the screen's simple class name as an analytics event each time the screen is
        // created.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
        // Opens the theme database named "ThemeDataBase" at schema version 1; GetDataFromDataBase
        // reads from it.
        themeEdgeDataBase = new DataBaseThemeEdge(this, "ThemeDataBase", null, 1);
        // The query runs off the main thread; the grid stays empty until onPostExecute sets its
        // adapter.
        new GetDataFromDataBase().execute("");
        // Draws the previewed theme at once, independent of the database load started just above.
        setData(theme);
        // Builds the label from two string resources joined by one space.
        more_txt.setText(getResources().getString(R.string.more) + " " + getResources().getString(R.string.theme));
    }

    /**
     * Copies every drawing value of the given theme into the public fields, then pushes them to
     * the large preview view in groups: colour, size, speed, corners and shape first, then notch,
     * hole and infility settings.
     */
    private void setData(Theme theme) {

        checkNotch = theme.isNotchCheck();
        notchTop = theme.getNotchTop();
        notchBottom = theme.getNotchBottom();
        notchRadiusTop = theme.getNotchRadiusTop();
        notchRadiusBottom = theme.getNotchRadiusBottom();
        notchHeight = theme.getNotchHeight();

        holeShape = theme.getHoleShape();
        holeX = theme.getHoleX();
        holeY = theme.getHoleY();
        holeRadius = theme.getHoleRadiusX();
        holeRadiusY = theme.getHoleRadiusY();
        holeCorner = theme.getHoleCorner();

        infilityShape = theme.getInfilityShape();
        infilityWidth = theme.getInfilityWidth();
        infilityHeight = theme.getInfilityHeight();
        infilityTop = theme.getInfilityRadiusTop();
        infilityBottom = theme.getInfilityRadiusBottom();

        size = theme.getSize();
        speed = theme.getSpeed();
        cornerTop = theme.getCornerTop();
        cornerBottom = theme.getCornerBottom();
        color = theme.getColor();
        type = theme.getShape();

        checkBackground = theme.getCheckBackground();
        colorBg = theme.getColorBg();
        linkBG = theme.getLinkBg();


        elvColorLight.changeColor(color);
        elvColorLight.changeSize(size);
        elvColorLight.changeSpeed(speed);
        elvColorLight.changeBorder(cornerTop, cornerBottom);
        elvColorLight.changeType(type);


        // Notch, hole and infility values go to the view at full size here, whereas the grid
        // thumbnails receive them halved.
        elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
        elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
        elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);


    }

    /**
     * True only when a live wallpaper is set and its package is this app's, so another app's live
     * wallpaper or a static wallpaper gives false.
     */
    private boolean checkSetupLiveWallpaper() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && info.getPackageName().equals(getPackageName());
    }

    /**
     * Scans the running services reported by ActivityManager and returns true as soon as one has
     * the exact class name of serviceClass; an empty report gives false.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the full list rather than a capped number of entries.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores every theme value under the FINISH_ preference keys; these are the keys this screen
     * fills for the live wallpaper service it then selects.
     */
    public void applyBorderLiveWallpaper(Theme theme) {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, theme.getSize(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSTOP, theme.getCornerTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSBOTTOM, theme.getCornerBottom(), this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHTOP, theme.getNotchTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSTOP, theme.getNotchRadiusTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSBOTTOM, theme.getNotchRadiusBottom(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHBOTTOM, theme.getNotchBottom(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHHEIGHT, theme.getNotchHeight(), this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEX, theme.getHoleX(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEY, theme.getHoleY(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUS, theme.getHoleRadiusX(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUSY, theme.getHoleRadiusY(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLECORNER, theme.getHoleCorner(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYWIDTH, theme.getInfilityWidth(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYHEIGHT, theme.getInfilityHeight(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUS, theme.getInfilityRadiusTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUSB, theme.getInfilityRadiusBottom(), this);
        // Only the first six colours are stored, so the array must hold at least six entries; the
        // seventh entry built by GetDataFromDataBase is not saved.
        int[] color = theme.getColor();
        // Each colour is stored as a six-digit hex string with the alpha dropped, for example
        // 0xFF00FF80 becomes "#00FF80".
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR1, convertIntToString(color[0]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR2, convertIntToString(color[1]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR3, convertIntToString(color[2]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR4, convertIntToString(color[3]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR5, convertIntToString(color[4]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR6, convertIntToString(color[5]));

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_HOLESHARP, theme.getHoleShape());
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_INFILITYSHARP, theme.getInfilityShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SPEED, theme.getSpeed(), this);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.FINISH_CHECKNOTCH, theme.isNotchCheck(), this);

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_SHAPE, theme.getShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_BACKGROUND, theme.getCheckBackground(), this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, theme.getColorBg());
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_BACKGROUNDLINK, theme.getLinkBg());

    }

    /**
     * Stores the same theme values as applyBorderLiveWallpaper under the overlay keys without the
     * FINISH_ prefix; addEdgeOverlayApp writes these before starting or notifying the overlay
     * service.
     */
    public void applyBorderOverlay(Theme theme) {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, theme.getSize(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSTOP, theme.getCornerTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSBOTTOM, theme.getCornerBottom(), this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHTOP, theme.getNotchTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSTOP, theme.getNotchRadiusTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, theme.getNotchRadiusBottom(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, theme.getNotchBottom(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHHEIGHT, theme.getNotchHeight(), this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEX, theme.getHoleX(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEY, theme.getHoleY(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUS, theme.getHoleRadiusX(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUSY, theme.getHoleRadiusY(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLECORNER, theme.getHoleCorner(), this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYWIDTH, theme.getInfilityWidth(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYHEIGHT, theme.getInfilityHeight(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUS, theme.getInfilityRadiusTop(), this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUSB, theme.getInfilityRadiusBottom(), this);

        // As in applyBorderLiveWallpaper, six colour entries are required and each is saved as a
        // "#RRGGBB" string.
        int[] color = theme.getColor();
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR1, convertIntToString(color[0]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR2, convertIntToString(color[1]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR3, convertIntToString(color[2]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR4, convertIntToString(color[3]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR5, convertIntToString(color[4]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR6, convertIntToString(color[5]));

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.HOLESHARP, theme.getHoleShape());
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.INFILITYSHARP, theme.getInfilityShape());

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SPEED, theme.getSpeed(), this);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, theme.isNotchCheck(), this);

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.SHAPE, theme.getShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, theme.getCheckBackground(), this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.BACKGROUNDCOLOR, theme.getColorBg());
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.BACKGROUNDLINK, theme.getLinkBg());

    }

    /**
     * Turns a packed ARGB colour into "#RRGGBB" in upper case.
     */
    private String convertIntToString(int color) {
        // Masking clears the alpha byte, so a negative int such as 0xFF1A2B3C becomes 0x1A2B3C,
        // and %06X pads small values, so 0xFF0000FF gives "#0000FF".
        int rgb = color & 0x00ffffff;
        return String.format("#%06X", rgb);
    }

    /**
     * Loads every stored theme into Theme objects on a background thread, then builds the grid
     * adapter on the main thread.
     */
    public class GetDataFromDataBase extends AsyncTask<String, Void, List<Object>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public List<Object> doInBackground(String... strings) {
            // Each cursor row becomes one Theme; columns are read by fixed index, so the order of
            // the table's columns must match the indices used below.
            Cursor cursor = themeEdgeDataBase.getAllData();
            List<Object> list = new ArrayList<>();

            while (cursor.moveToNext()) {
                // Colour columns hold hex digits without "#"; the prefix is added here or at parse
                // time, and Color.parseColor throws IllegalArgumentException on text it cannot
                // parse.
                String color1 = cursor.getString(6);
                String color2 = "#" + cursor.getString(7);
                String color3 = "#" + cursor.getString(8);
                String color4 = "#" + cursor.getString(9);
                String color5 = "#" + cursor.getString(10);
                String color6 = "#" + cursor.getString(11);
                // Column 6 is read a second time as the seventh colour, so the array ends with a
                // copy of its first entry.
                String color7 = "#" + cursor.getString(6);
                // Seven colours are built, while the apply methods store only the first six.
                int[] color = new int[]{Color.parseColor("#" + color1), Color.parseColor(color2), Color.parseColor(color3),
                        Color.parseColor(color4), Color.parseColor(color5), Color.parseColor(color6), Color.parseColor(color7)};
                boolean checkCheckBox = false;
                // Column 21 holds the notch switch as an integer, where 1 means on and any other
                // value off.
                if (cursor.getInt(21) == 1)
                    checkCheckBox = true;

                // Arguments are passed to the Theme constructor by position; column 14 is a colour
                // string and gains a "#" prefix, while the other string columns are passed
                // unchanged.
                Theme theme = new Theme(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
                        cursor.getInt(5), color, cursor.getString(12), cursor.getInt(13), "#" + cursor.getString(14),
                        cursor.getString(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
                        cursor.getInt(20), checkCheckBox, cursor.getInt(22), cursor.getInt(23), cursor.getInt(24),
                        cursor.getInt(25), cursor.getInt(26), cursor.getString(27), cursor.getInt(28), cursor.getInt(29), cursor.getInt(30),
                        cursor.getInt(31), cursor.getString(32), cursor.getInt(33));
                list.add(theme);
            }
            // Closed only after the loop has read every row.
            cursor.close();
            return list;
        }

        @Override
        public void onPostExecute(List<Object> objects) {
            super.onPostExecute(objects);
            // Appends to the list the adapter is about to wrap, so the adapter and the activity
            // share the same items.
            themeArrayList.addAll(objects);
            themeEdgeAdapter = new ThemeEdgeBinder_p(themeArrayList, PreviewScreen.this, new GetPostionInterface() {
                @Override
                public void getPosition(int position) {
                    // Taps closer than 500 ms to the last accepted one are ignored, so a quick
                    // double tap opens the dialog only once.
                    if (!doubleClick()) {

                        // Points the shared dialog at the tapped row's theme, replacing the header
                        // theme or an earlier row.
                        chooseSetTypeDialog.setData((Theme) themeArrayList.get(position), position);
                        chooseSetTypeDialog.setDialogClick(new DialogChooseSetType.DialogClick() {
                            @Override
                            public void wallpaper(Theme theme, int position) {
                                if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
                                    Intent intent = new Intent(PreviewScreen.this, MyWallpaperWindowEdgeService.class);
                                    intent.setAction("test.action.stop");
                                    stopService(intent);
                                    MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, PreviewScreen.this);
                                }
                                applyBorderLiveWallpaper(theme);
                                applyBorderOverlay(theme);
                                Intent livePaper = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                livePaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PreviewScreen.this, ServiceMyWallpaperEdges.class));
                                startActivityForResult(livePaper, 200);
                                // The stored id is read from the list entry at the row position,
                                // not from the theme handed to the callback.
                                MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, ((Theme) themeArrayList.get(position)).getId(), PreviewScreen.this);
                                id = ((Theme) themeArrayList.get(position)).getId();

                            }

                            @Override
                            public void overlayApp(Theme theme, int position) {
                                id = ((Theme) themeArrayList.get(position)).getId();
                                // Unlike the header path, this keeps the field theme unchanged;
                                // only currentTheme is set for the permission round trip.
                                currentTheme = theme;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!Settings.canDrawOverlays(PreviewScreen.this)) {
                                        String packageName = getPackageName();
                                        // Opened with the class request code, so onActivityResult
                                        // applies currentTheme once the permission is granted.
                                        startActivityForResult(
                                                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                        Uri.parse("package:" + packageName)
                                                ),
                                                ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
                                        );
                                    } else addEdgeOverlayApp(theme);
                                } else addEdgeOverlayApp(theme);

                            }

                        });

                        // Opened only after its data and callbacks are replaced for this row.
                        chooseSetTypeDialog.show();
                    }
                }
            });
            // checkThemeUsing calls the adapter, so it must run after the adapter is built; it
            // runs before setAdapter, so the first bind already shows the correct row as in use.
            checkThemeUsing();
            inner_edge.setAdapter(themeEdgeAdapter);

        }
    }

    /**
     * Chooses which theme the grid marks as in use: the stored ID_THEME counts only while this
     * app's live wallpaper is set or the overlay service is running.
     */
    public void checkThemeUsing() {
        boolean checkLiveWallpaper = false, checkOverLay = false;
        WallpaperInfo info = WallpaperManager.getInstance(PreviewScreen.this).getWallpaperInfo();
        if (info != null && info.getPackageName().equals(getPackageName())) {
            checkLiveWallpaper = true;
        } else checkLiveWallpaper = false;

        // The overlay counts as active only while its service is running, whatever the stored
        // flags say.
        if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) checkOverLay = true;
        else checkOverLay = false;


        // For example, ID_THEME 7 with the overlay service running marks theme 7 as in use; with
        // neither the wallpaper nor the service active, the stored id is reset.
        if (checkLiveWallpaper || checkOverLay)
            themeEdgeAdapter.changeId(MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, this));
        else {
            // Writing -1 back means a later check also finds no theme in use until one is applied
            // again.
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, this);
            themeEdgeAdapter.changeId(-1);
        }


    }

    /**
     * Grid adapter over a mixed list: Theme entries become preview rows, the marker "Ads" becomes
     * an ad row, and a null entry gets view type 0. The field id holds the theme shown as in use
     * and decides the label and background each row gets.
     */
    public class ThemeEdgeBinder_p extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object> themeArrayList;
        /**
         * -1 marks no theme as in use.
         */
        private int id = -1;
        public GetPostionInterface getPostionInterface;
        public AppCompatActivity context;
        PrefManager_data prefManager_data;

        /**
         * Keeps the list reference it is given, so later changes to that list appear once the
         * adapter is notified.
         */
        public ThemeEdgeBinder_p(List<Object> themeArrayList, AppCompatActivity context, GetPostionInterface getPostionInterface) {
            this.themeArrayList = themeArrayList;
            this.getPostionInterface = getPostionInterface;
            this.context = context;
           prefManager_data = new PrefManager_data(this.context);
        }

        /**
         * Replaces the backing list and rebinds every row.
         */
        public void changeList(List<Object> themeArrayList) {
            this.themeArrayList = themeArrayList;
            notifyDataSetChanged();

        }

        /**
         * Moves the in-use mark: finds the row with the new id and the row with the old id, stores
         * the new id, then rebinds just those two rows. For example, with id 4 at index 2 and
         * changeId(7) where 7 sits at index 5, indices 5 and 2 are rebound.
         */
        public void changeId(int themeId) {
            int position = -1;
            int pos = -1;
            for (int i = 0; i < themeArrayList.size(); i++) {
                // The "Ads" markers are skipped, since every other entry is cast to Theme.
                if (!themeArrayList.get(i).equals("Ads")) {
                    if (((Theme) themeArrayList.get(i)).getId() == themeId) position = i;

                    if (((Theme) themeArrayList.get(i)).getId() == this.id) pos = i;
                }
            }
            // The old id has to be looked up before this assignment, otherwise the previous row
            // could not be found.
            this.id = themeId;
            notifyItemChanged(position);
            notifyItemChanged(pos);
        }

        /**
         * Clears the in-use id, then rebinds each row whose theme has the given id so it shows the
         * normal label again.
         */
        public void setAllOff(int id) {
            this.id = -1;
            for (int i = 0; i < themeArrayList.size(); i++) {
                if (!(themeArrayList.get(i) instanceof UnifiedNativeAd)) {
                    if (((Theme) themeArrayList.get(i)).getId() == id) {
                        notifyItemChanged(i);
                    }

                }
            }
        }

        /**
         * The current id is saved before it is cleared, since setAllOff needs it to find the row
         * to rebind.
         */
        public void setOff() {
            int previousId = id;
            id = -1;
            setAllOff(previousId);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 inflates a theme preview row; type 2 and type 0 both get the ad layout.
            if (viewType ==1) {
                return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_edgelight_p, parent, false));
            } else {
                return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_recyclerview, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // A holder marked not recyclable is not reused for another position, so each row keeps
            // the preview and ad views bound to it.
            holder.setIsRecyclable(false);
            bindData(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // Null gives type 0, an entry equal to "Ads" gives type 2 and any other entry gives
            // type 1.
            return themeArrayList.get(position) == null ? 0 : themeArrayList.get(position).equals("Ads") ? 2 : 1;
        }

        private void bindData(RecyclerView.ViewHolder holder, final int position) {

            // Switches on the holder's type, which matches the value getItemViewType returned for
            // this position; type 0 binds nothing.
            switch (holder.getItemViewType()) {
                case 2:
                    NativeAdViewHolder itemHolder = (NativeAdViewHolder) holder;
                    // Only entries that are the "Ads" marker load an ad into the row.
                    if (themeArrayList.get(position) == "Ads") {
                        // list ad type 1 shows a full native ad, anything else a native banner
                        if (prefManager_data.getList_ad_Type() == 1) {

                            itemHolder.rl_native_banner.setVisibility(View.GONE);
                            itemHolder.rl_native.setVisibility(View.VISIBLE);

                            new NativeAds(context, itemHolder.img_native, itemHolder.rl_native_ad);
                        } else {
                            itemHolder.rl_native_banner.setVisibility(View.VISIBLE);
                            itemHolder.rl_native.setVisibility(View.GONE);

                            new NativeBannerAds(context, itemHolder.img_native_banner, itemHolder.rl_native_banner_ad);
                        }
                    }

                    break;
                case 1:

                    // The entry at a type 1 position is cast to Theme.
                    final GetViewHolder viewHolder = (GetViewHolder) holder;
                    final Theme theme = (Theme) themeArrayList.get(position);
                    // The thumbnail is drawn at half the theme's size, and the hole, infility and
                    // notch values below are halved too with integer division, for example a size
                    // of 20 becomes 10 and a hole X of 101 becomes 50.
                    viewHolder.edgeBorderLightView.changeCustomTheme(theme.getSpeed(), theme.getSize() / 2, theme.getCornerTop(), theme.getColor(), theme.getShape());

                    viewHolder.edgeBorderLightView.changeHole(theme.getHoleShape(), theme.getHoleX() / 2, theme.getHoleY() / 2, theme.getHoleRadiusX() / 2,
                            theme.getHoleRadiusY() / 2, theme.getHoleCorner() / 2);
                    viewHolder.edgeBorderLightView.changeInfility(theme.getInfilityShape(), theme.getInfilityWidth() / 2, theme.getInfilityHeight() / 2,
                            theme.getInfilityRadiusTop() / 2, theme.getInfilityRadiusBottom() / 2);
                    viewHolder.edgeBorderLightView.changeNotch(theme.isNotchCheck(), theme.getNotchTop() / 2, theme.getNotchBottom() / 2,
                            theme.getNotchHeight() / 2, theme.getNotchRadiusTop() / 2, theme.getNotchRadiusBottom() / 2);

                    // Background preview uses the theme's background mode, colour and link.
                    viewHolder.radioImageEdgeView.changeBitmap(theme.getCheckBackground(), theme.getColorBg(), theme.getLinkBg());
                    // Compares with the adapter's own id set by changeId, not the activity's id
                    // field.
                    if (theme.getId() == id) {
                        viewHolder.txtUse.setText(R.string.txt_using);
                        viewHolder.txtUse.setBackgroundResource(R.drawable.bg_green_radius_20);
                    } else {
                        viewHolder.txtUse.setText(R.string.txt_use_now);
                        viewHolder.txtUse.setBackgroundResource(R.drawable.bg_red_radius_20);

                    }
                    // Row edit button: after the interstitial closes, the editor opens with this
                    // row's theme and "active" set to "update".
                    viewHolder.imgEditTheme.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       IntertialAds.AdShowQue(0, context, "", new IntertialAds.OnAdsListener() {
                                                                           @Override
                                                                           public void onAddDismissListener() {
                                                                               Intent intent = new Intent(context, MainEdgeLightScreen.class);
                                                                               Bundle bundle = new Bundle();
                                                                               bundle.putSerializable("theme", theme);
                                                                               intent.putExtra("bundle", bundle);
                                                                               intent.putExtra("active", "update");
                                                                               context.startActivity(intent);

                                                                           }
                                                                       });
                                                                       // As in the header button, the flag is written
                                                                       // outside the ad callback.
                                                                       MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, context);

                                                                   }
                                                               }

                    );
                    // Tapping the row's background opens a new PreviewScreen for this theme and
                    // position once the ad closes.
                    viewHolder.radioImageEdgeView.setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View v) {
                                                                             IntertialAds.AdShowQue(0, context, "", new IntertialAds.OnAdsListener() {
                                                                                 @Override
                                                                                 public void onAddDismissListener() {
                                                                                     Intent intent = new Intent(context, PreviewScreen.class);
                                                                                     Bundle bundle = new Bundle();
                                                                                     bundle.putSerializable("theme", theme);
                                                                                     intent.putExtra("bundle", bundle);
                                                                                     intent.putExtra("position", position);
                                                                                     intent.putExtra("active", "update");
                                                                                     context.startActivity(intent);
                                                                                     // This screen finishes once the new one starts, so
                                                                                     // only one preview stays on the back stack.
                                                                                     context.finish();

                                                                                 }
                                                                             });
                                                                             MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, context);

                                                                         }
                                                                     }

                    );

                    // Passes the row position to the callback built in onPostExecute, which
                    // applies the double-tap filter and opens the dialog.
                    viewHolder.txtUse.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 getPostionInterface.getPosition(position);


                                                             }
                                                         }

                    );
                    break;

                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of an exception.
            if (themeArrayList == null)
                return 0;
            return themeArrayList.size();
        }


        /**
         * Holds the views of one theme row: the light preview, the use label, the background image
         * and the edit button.
         */
        public class GetViewHolder extends RecyclerView.ViewHolder {
            public EdgeBorderLightView edgeBorderLightView;
            public TextView txtUse;
            public RadioImageEdgeView radioImageEdgeView;
            public ImageView imgEditTheme;

            public GetViewHolder(View itemView) {
                super(itemView);
                edgeBorderLightView = itemView.findViewById(R.id.itemThemeEdlighting);
                txtUse = itemView.findViewById(R.id.txtItemUse);
                radioImageEdgeView = itemView.findViewById(R.id.imgBackground);
                imgEditTheme = itemView.findViewById(R.id.imgEditTheme);
            }
        }
        /**
         * Holds both ad containers; bindData shows one and hides the other according to the
         * configured list ad type.
         */
        public class NativeAdViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_native, rl_native_ad, rl_native_banner, rl_native_banner_ad;
            ImageView img_native, img_native_banner;

            NativeAdViewHolder(@NonNull View itemView) {
                super(itemView);

                rl_native = itemView.findViewById(R.id.rl_native);
                img_native = itemView.findViewById(R.id.img_native);
                rl_native_ad = itemView.findViewById(R.id.rl_native_ad);

                rl_native_banner = itemView.findViewById(R.id.rl_native_banner);
                rl_native_banner_ad = itemView.findViewById(R.id.rl_native_banner_ad);
                img_native_banner = itemView.findViewById(R.id.img_native_banner);

            }
        }


    }

    /**
     * Applies a theme as the overlay; a null theme does nothing, and that includes
     * onActivityResult when currentTheme was never set.
     */
    public void addEdgeOverlayApp(Theme theme) {
        if (theme != null) {
            // This app's live wallpaper is cleared first; a failure there is printed and the
            // overlay is still applied.
            if (checkSetupLiveWallpaper()) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Preferences are written before the service is started or notified, so either path
            // has the new values stored before it runs.
            applyBorderOverlay(theme);
            // A service that is not running is started with the screen size taken from
            // preferences; a running one is sent a broadcast instead of a second start.
            if (!isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
                Intent intent = new Intent(PreviewScreen.this, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.start");
                intent.putExtra("width", MySharePreferencesEdge.getInt(MySharePreferencesEdge.WIDTH, PreviewScreen.this));
                intent.putExtra("height", MySharePreferencesEdge.getInt(MySharePreferencesEdge.HEIGHT, PreviewScreen.this));

                // From API 26 a background start has to go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                // The control flag is set true here, matching the false written when the wallpaper
                // path stops the service.
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, true, PreviewScreen.this);

            } else {
                // A running service is signalled by a broadcast on
                // Const.Action_ChangeWindownManager with "ControlWindow" set to "All".
                Intent intent = new Intent(Const.Action_ChangeWindownManager);
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }

            // The id is stored on both the start and broadcast paths, so checkThemeUsing can mark
            // this theme later.
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, theme.getId(), PreviewScreen.this);

        }
    }

    /**
     * If the permission is still missing when the settings screen returns, nothing is applied and
     * currentTheme keeps its value until the next choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay permission screen returns here; the chosen theme is applied once granted.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Settings.canDrawOverlays(this)) {
            addEdgeOverlayApp(currentTheme);
        }
    }

    /**
     * Returns true when this tap comes within 500 ms of the last accepted one, and moves lastClick
     * only on accepted taps. For example, taps at 1000, 1300 and 1600 ms give false, true and
     * false, because 1300 is measured from 1000 and 1600 is 600 ms after 1000.
     */
    public boolean doubleClick() {
        boolean clickDouble = false;
        long thisClick = System.currentTimeMillis();
        if (thisClick - lastClick < 500) {
            clickDouble = true;
        } else {
            lastClick = thisClick;
        }
        return clickDouble;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen comes to the front it becomes the context the interstitial ad
        // class uses.
        IntertialAds.newContext = PreviewScreen.this;
    }

    @Override
    public void onBackPressed() {
        // Reports the back navigation as an analytics event naming this screen.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To ThemesEdgeLightScreen" + " From " + getClass().getSimpleName());
        // super.onBackPressed is not called; the screen leaves only from the dismiss callback,
        // which opens the theme list and finishes this screen.
        IntertialAds.BackAdShowQue(0, this, "FAIL", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                startActivity(new Intent(PreviewScreen.this, ThemesEdgeLightScreen.class));
                finish();
            }
        });
    }

}
