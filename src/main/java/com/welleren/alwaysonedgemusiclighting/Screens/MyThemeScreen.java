/*
 * Lists the user's saved edge-lighting themes from a local SQLite table in a two-column grid with
 * ad rows mixed in, and lets the user apply one either as this app's live wallpaper or as an
 * overlay drawn by a window service. Applying copies the theme's display values into shared
 * preferences: the wallpaper path writes the FINISH_ keys and both paths write the plain keys. The
 * ID_THEME preference and the id field track which theme is active, and the switch icon shows
 * whether either mode is running. Data loads on a background task at first start and again when a
 * sticky CreateOrUpdateEdgesLight update event arrives. The new button opens MainEdgeLightScreen
 * with a default theme, and the switch turns everything off.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.app.ActivityManager;
import android.app.ProgressDialog;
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
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleren.alwaysonedgemusiclighting.Binder.MyThemeEdgeBinder;
import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Services.ServiceMyWallpaperEdges;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.dialog.DialogChooseSetType;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.lisener.GetPostionInterface;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyThemeScreen extends AppCompatActivity {
    /**
     * Ad preference store. Its list counter decides how often loadNativeAds inserts an ad row, and
     * zero means none.
     */
    PrefManager_data prefManager_data;
    /**
     * Rows the adapter shows: Theme objects with "Ads" marker strings between them. The click
     * handlers cast the entry at a clicked position to Theme, so a position passed to them must
     * point at a theme row.
     */
    private ArrayList<Object> finalList = new ArrayList<>();
    private static final String TAG = "ThemeFragment";
    public DialogChooseSetType chooseSetTypeDialog;
    public ProgressDialog progressDialog;
    /**
     * Request code for the overlay permission screen, matched in onActivityResult. The live
     * wallpaper picker uses 200 instead.
     */
    private static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * A separate dialog from progressDialog, used only by ShowDialog and CloseDialog around
     * fileSaveTask.
     */
    ProgressDialog pd;


    public RecyclerView rclTheme;
    public MyThemeEdgeBinder themeEdgeAdapter;
    public DataBaseThemeEdge themeEdgeDataBase;
    /**
     * Theme waiting for overlay permission. overlayApp sets it and onActivityResult reads it when
     * the settings screen returns.
     */
    public Theme currentTheme;
    public ImageView swEnableWallpaper;
    /**
     * True while this app's live wallpaper is not set. checkSetupCreate sets it on each resume,
     * and turning off sets it back to true.
     */
    public boolean checkSwichWallpaper = true;
    /**
     * The last toast is kept so a new one can cancel it instead of queueing behind it.
     */
    public Toast toast;
    /**
     * Created with the activity on the main thread, so its delayed runnables run there and can
     * start AsyncTasks.
     */
    private Handler handler = new Handler();
    /**
     * Id of the theme last chosen in the dialog, or -1 for none. onActivityResult stores it once
     * the wallpaper picker reports success.
     */
    public int id = -1;

    /**
     * Time in ms of the last accepted click, compared in doubleClick.
     */
    private long lastClick = 0;
    /**
     * Themes only, without ad markers. It is replaced on every reload and then expanded into
     * finalList.
     */
    public List<Object> themeArrayList = new ArrayList<>();
    /**
     * Screen width in pixels, set in init and 0 until then.
     */
    private int width = 0;
    RelativeLayout empty;

    /**
     * Opens or creates the database and its table. The column order fixes the cursor indexes read
     * in GetDataFromDataBase, from 0 for Id up to 33 for readymade, so a column added or moved
     * here must be matched there. IF NOT EXISTS lets this run on every start without touching
     * existing rows.
     */
    private void createDatabase() {
        themeEdgeDataBase = new DataBaseThemeEdge(MyThemeScreen.this, "ThemeDataBase", null, 1);
        themeEdgeDataBase.queryData("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER," +
                "cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, " +
                "notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, " +
                "holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, " +
                "infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT, " +
                "readymade INTEGER)");
        // Seeding must come after the table exists.
        insertDataBase();
    }

    /**
     * Seeds ten sample rows on first run only, guarded by the START_DATABASE preference. Every row
     * takes its notch and hole positions from width, so width must be measured before this runs,
     * which init does.
     */
    private void insertDataBase() {
        boolean checkDatabase = MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.START_DATABASE, this);
        if (!checkDatabase) {
            // Worked example: width 1080 gives halfWidth 540 and left 340, used for notchTop,
            // notchBottom and holeX. With width 0 the values would be 0 and -200.
            int halfWidth = width / 2;
            int left = halfWidth - 200;
            // Id null lets AUTOINCREMENT pick it. Numbers are given as quoted text, and SQLite's
            // integer affinity stores them as integers. Colors are stored without a leading '#'
            // because the loader adds it. The last value, readymade, is 0 for every sample row,
            // and GetDataFromDataBase keeps only rows with 1, so these samples are not listed on
            // this screen.
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 0','7','40','50','50','" + getString("EB1111") + "','"
                    + getString("1A11EB") + "','" + getString("EB11DA") + "','" + getString("11D6EB") + "','" + getString("EBDA11") + "','" + getString("11EB37") + "','" + getString("line") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            // The following rows change only the title, the six colors and the shape. Every number
            // after them matches the first row.
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 2','7','40','50','50','" + getString("ff1926") + "','"
                    + getString("ff1926") + "','" + getString("ff1926") + "','" + getString("ff28af") + "','" + getString("ff28af") + "','" + getString("ff28af") + "','" + getString("dot") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 1','7','40','50','50','" + getString("ee0979") + "','"
                    + getString("ff6a00") + "','" + getString("ee0979") + "','" + getString("ff6a00") + "','" + getString("ee0979") + "','" + getString("ff6a00") + "','" + getString("heart") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 3','7','40','50','50','" + getString("00fdff") + "','"
                    + getString("00fdff") + "','" + getString("00fdff") + "','" + getString("b7f348") + "','" + getString("00fdff") + "','" + getString("00fdff") + "','" + getString("sun") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 4','7','40','50','50','" + getString("f9b642") + "','"
                    + getString("f9b642") + "','" + getString("f9b642") + "','" + getString("9c5c04") + "','" + getString("f9b642") + "','" + getString("f9b642") + "','" + getString("moon") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 5','7','40','50','50','" + getString("7303c0") + "','"
                    + getString("ec38bc") + "','" + getString("fdeff9") + "','" + getString("7303c0") + "','" + getString("ec38bc") + "','" + getString("fdeff9") + "','" + getString("snow") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 6','7','40','50','50','" + getString("1a2a6c") + "','"
                    + getString("b21f1f") + "','" + getString("ec38bc") + "','" + getString("1a2a6c") + "','" + getString("b21f1f") + "','" + getString("ec38bc") + "','" + getString("line") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 7','7','40','50','50','" + getString("40E0D0") + "','"
                    + getString("FF8C00") + "','" + getString("FF0080") + "','" + getString("40E0D0") + "','" + getString("FF8C00") + "','" + getString("FF0080") + "','" + getString("heart") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 8','7','40','50','50','" + getString("1E9600") + "','"
                    + getString("FFF200") + "','" + getString("FF0080") + "','" + getString("1E9600") + "','" + getString("FFF200") + "','" + getString("FF0080") + "','" + getString("sun") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");
            themeEdgeDataBase.queryData("INSERT INTO Themes VALUES(null,'Color sample 9','7','40','50','50','" + getString("12c2e9") + "','"
                    + getString("c471ed") + "','" + getString("f64f59") + "','" + getString("12c2e9") + "','" + getString("c471ed") + "','" + getString("f64f59") + "','" + getString("snow") + "','0','" + getString("000000") + "','"
                    + getString("link") + "','" + left + "','" + left + "','150','50','50','0','" + halfWidth + "','100','60','60','50','" + getString("No") + "','100','50','30','30','" + getString("No") + "','0')");

            // Written only after the last insert. If this point is not reached, the rows are
            // inserted again on a later start.
            MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.START_DATABASE, true, this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the width measured in init is the portrait width that the seeded
        // rows and new themes use.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_my_theme);
        prefManager_data = new PrefManager_data(this);
        rclTheme = findViewById(R.id.rclTheme);
        swEnableWallpaper = findViewById(R.id.swEnableWallpaper);
        empty = findViewById(R.id.empty);
        // Order matters. init builds the database and adapter before eventClick and the loaders
        // use them, and initDialogLoadData must create progressDialog before firstLoadData shows
        // it.
        init();
        initDialogChoose();
        eventClick();
        initDialogLoadData();
        firstLoadData();

        // This replaces the default handler for every thread in the process, each time this
        // activity is created. e.getMessage() can be null for exceptions without a message. After
        // the report the exception goes on to the handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                //reporting process
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
            }
        });
        // Reports the screen's class name as an event each time the activity is created.
        YandexMetrica.getReporter(this, "YOUR_YANDEX_API_KEY").reportEvent(getClass().getSimpleName());

        // Builds a default theme for the editor. Its id is 0, and its last constructor argument,
        // which the loader fills from the readymade column, is 1, so a row saved with it passes
        // the loader's readymade filter.
        findViewById(R.id.btn_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With width 1080 both come to 340. They fill the notchTop and notchBottom
                // positions of the constructor, matching the left value used for the seeded rows.
                int mleft = width / 2 - 200;
                int mtop = width / 2 - 200;
                String name = getResources().getString(R.string.Custem_color);


                // Seven slots, like the loaded themes, where the last repeats the first.
                int[] color = new int[7];
                color[0] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_EB1111);
                color[1] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_1A11EB);
                color[2] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_EB11DA);
                color[3] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_11D6EB);
                color[4] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_EBDA11);
                color[5] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_11EB37);
                color[6] = ContextCompat.getColor(MyThemeScreen.this, R.color.color_EB1111);

                // Arguments follow the loader's order: speed 5, size 20, both corners 0, shape
                // "line", no background, and holeX at width / 2.
                Theme theme = new Theme(0,
                        name,
                        5,
                        20,
                        0,
                        0,
                        color,
                        "line",
                        0,
                        "#000000",
                        "",
                        mleft,
                        mtop,
                        150,
                        50,
                        50,
                        false,
                        width / 2,
                        100,
                        60,
                        60,
                        50,
                        "No",
                        100,
                        50,
                        30,
                        30,
                        "No",
                        1);


                YandexMetrica.getReporter(MyThemeScreen.this, "YOUR_YANDEX_API_KEY").reportEvent(MyThemeScreen.this.getClass().getSimpleName() + " -> btn_new click");

                // The editor opens only from the ad listener's dismiss callback.
                // Const.mythemescreen is a static flag set just before the launch.
                IntertialAds.AdShowQue(0, MyThemeScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        Const.mythemescreen=true;
                        Intent intent = new Intent(MyThemeScreen.this, MainEdgeLightScreen.class);
                        Bundle bundle = new Bundle();
                        // The theme travels through putSerializable, so Theme must be
                        // Serializable. It goes along with "active" set to "create".
                        bundle.putSerializable("theme", theme);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "create");
                        startActivity(intent);
                    }
                });


            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregistering in onStop, so events reach this screen only while it is
        // started. Sticky events posted in the meantime are delivered again at the next onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initDialogLoadData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.Load_data));
    }

    /**
     * Loads only when the static flag in ThemesEdgeLightScreen is true, then clears it, and
     * onDestroy sets it back. The task starts 300 ms after the dialog is shown, and the task
     * dismisses the dialog when done.
     */
    private void firstLoadData() {
        if (ThemesEdgeLightScreen.firstLoadData) {
            progressDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetDataFromDataBase().execute("");
                }
            }, 300);
            ThemesEdgeLightScreen.firstLoadData = false;
        }
    }

    /**
     * The switch only turns things off. If neither this app's live wallpaper nor the overlay
     * service is active, there is nothing to stop and a toast is shown instead. A click within 500
     * ms of the last accepted one is ignored.
     */
    private void eventClick() {
        swEnableWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doubleClick()) {
                    WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(MyThemeScreen.this).getWallpaperInfo();
                    final boolean overlayServiceIsRunning = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
                    if ((wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(getPackageName())) && !overlayServiceIsRunning) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(MyThemeScreen.this, getResources().getString(R.string.No_topic_selected), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        // The icon goes to off before the task runs, and the task shows its own
                        // dialog until it ends.
                        swEnableWallpaper.setImageResource(R.drawable.switch_off);
                        new fileSaveTask().execute();
                    }
                }
            }
        });
    }

    /**
     * The dialog is not cancelable, so Back does nothing while fileSaveTask runs. CloseDialog
     * dismisses this same pd, so it must follow a ShowDialog call.
     */
    public void ShowDialog() {
        pd = new ProgressDialog(this, R.style.fulldialog);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
    }

    public void CloseDialog() {
        pd.dismiss();
    }

    /**
     * Turns everything off: clears this app's live wallpaper, stops the overlay service, clears
     * the stored theme id. ShowDialog/CloseDialog block input while it runs.
     */
    public class fileSaveTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            ShowDialog();
        }

        @Override
        public Void doInBackground(Void... voids) {
            themeEdgeAdapter.setOff();
            turnOffWallpaper();
            checkSwichWallpaper = true;
            // The stop intent carries the "test.action.stop" action, and ControlWindowManager is
            // written false alongside it.
            if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
                Intent intent = new Intent(MyThemeScreen.this, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.stop");
                stopService(intent);
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, MyThemeScreen.this);
            }
            // The old id is read and passed to setAllOff before ID_THEME is reset to -1. Swapping
            // the two lines would pass -1.
            themeEdgeAdapter.setAllOff(MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, MyThemeScreen.this));
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, MyThemeScreen.this);
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            CloseDialog();
        }
    }

    /**
     * Measures the screen, prepares the database and builds the adapter over finalList.
     * themeArrayList is empty at this point, so loadNativeAds leaves finalList empty until
     * GetDataFromDataBase fills it.
     */
    private void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        themeArrayList = new ArrayList<>();
        createDatabase();
        loadNativeAds();
        themeEdgeAdapter = new MyThemeEdgeBinder(finalList, MyThemeScreen.this, new GetPostionInterface() {
            @Override
            public void getPosition(int position) {
                // The dialog gets the clicked theme and its position, plus one callback for live
                // wallpaper and one for overlay. A new DialogClick is set on each accepted click.
                if (!doubleClick()) {
                    chooseSetTypeDialog.setData((Theme) finalList.get(position), position);
                    chooseSetTypeDialog.setDialogClick(new DialogChooseSetType.DialogClick() {
                        @Override
                        public void wallpaper(Theme theme, int position) {
                            //StopOverLyaService
                            final boolean overlayServiceIsRunning = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
                            // Stopping the overlay first leaves only one mode running. The theme
                            // is written under both key sets before the picker opens.
                            if (overlayServiceIsRunning) {
                                Intent intent = new Intent(MyThemeScreen.this, MyWallpaperWindowEdgeService.class);
                                intent.setAction("test.action.stop");
                                stopService(intent);
                                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, MyThemeScreen.this);
                            }
                            applyBorderLiveWallpaper(theme);
                            applyBorderOverlay(theme);
                            // Opens the system live wallpaper picker with ServiceMyWallpaperEdges
                            // preselected. The result comes back to onActivityResult with code
                            // 200.
                            Intent intentWallpaper = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intentWallpaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MyThemeScreen.this, ServiceMyWallpaperEdges.class));
                            startActivityForResult(intentWallpaper, 200);
                            // ID_THEME is stored before the picker answers, and onActivityResult
                            // resets it to -1 if the picker does not return RESULT_OK.
                            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, ((Theme) finalList.get(position)).getId(), MyThemeScreen.this);
                            id = ((Theme) finalList.get(position)).getId();
                        }

                        @Override
                        public void overlayApp(Theme currentTheme, int position) {
                            // The theme is kept in a field because the permission screen returns
                            // through onActivityResult, which has no other way to reach it.
                            id = ((Theme) finalList.get(position)).getId();
                            MyThemeScreen.this.currentTheme = currentTheme;
                            // The overlay permission check exists from API 23. Below that, or when
                            // already granted, the overlay is added right away.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MyThemeScreen.this)) {
                                String packageName = getPackageName();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + packageName));
                                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                            } else {
                                addEdgeOverlayApp(currentTheme);
                            }
                        }
                    });
                    chooseSetTypeDialog.show();
                }
            }
        });

        // Items of view type 1 take one of the two columns. Any other type spans both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (themeEdgeAdapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    default:
                        return 2;
                }
            }
        });
        // With no item animator, list changes made through changeList redraw without animation.
        rclTheme.setItemAnimator(null);
        rclTheme.setLayoutManager(gridLayoutManager);
        rclTheme.setItemViewCacheSize(10);
        rclTheme.setHasFixedSize(true);
        rclTheme.setAdapter(themeEdgeAdapter);
    }

    /**
     * Rebuilds finalList from themeArrayList. With a list counter of 4 and 10 themes, "Ads" goes
     * before indexes 4 and 8, giving 12 rows. Index 0 never gets one, and a counter of 0 adds
     * none.
     */
    public void loadNativeAds() {
        // The same list object is reused, so the adapter that was given it at construction still
        // refers to it.
        finalList.clear();
        for (int i = 0; i < themeArrayList.size(); i++) {

            if (prefManager_data.getList_Counter() != 0) {

                if (i != 0 && i % prefManager_data.getList_Counter() == 0) {
                    finalList.add("Ads");
                    finalList.add(themeArrayList.get(i));
                } else {
                    finalList.add(themeArrayList.get(i));
                }
            } else {
                finalList.add(themeArrayList.get(i));
            }
        }
    }

    private void initDialogChoose() {
        chooseSetTypeDialog = new DialogChooseSetType(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // IntertialAds.newContext is pointed at this activity while it is in front. The switch
        // icon is refreshed because the wallpaper or the service may have changed while the screen
        // was away.
        IntertialAds.newContext = this;

        checkSetupCreate();
    }

    /**
     * The condition groups as (our live wallpaper is set) || (overlay running), since && binds
     * tighter than ||. If neither holds, the stored id is reset to -1 and no item is marked.
     */
    public void checkThemeUsing() {

        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        final boolean overlayServiceIsRunning = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())
                || overlayServiceIsRunning) {
            themeEdgeAdapter.changeId(MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, this));
        } else {
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, this);
            themeEdgeAdapter.changeId(-1);
        }
    }

    /**
     * Compares fully qualified class names against every running service that ActivityManager
     * reports, and returns true on the first match.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * getWallpaperInfo returns null for a static wallpaper, so true means a live wallpaper from
     * this package is set.
     */
    private boolean checkSetupLiveWallpaper() {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Copies the theme into the FINISH_ keys. Only color[0] to color[5] are stored, so the color
     * array needs at least six entries, and holeRadiusX goes under FINISH_HOLERADIUS.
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
        int[] color = theme.getColor();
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
     * Writes the same values as applyBorderLiveWallpaper into the plain keys. addEdgeOverlayApp
     * calls it before starting or refreshing the overlay service, and the wallpaper callback calls
     * both.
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
     * The mask drops the alpha byte, and %06X pads to six uppercase hex digits. Opaque black,
     * 0xFF000000, gives "#000000", and 0x0000000A gives "#00000A".
     */
    private String convertIntToString(int value) {
        return "#" + String.format("%06X", (0xFFFFFF & value));
    }

    public void turnOffWallpaper() {
        // Set first, so the flag reads as off even if clearing fails.
        checkSwichWallpaper = true;
        try {
            // clear() goes back to the system default wallpaper, so it runs only while this app's
            // live wallpaper is set. Any exception is ignored so turning off still completes.
            if (checkSetupLiveWallpaper()) {
                WallpaperManager.getInstance(this).clear();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Runs on each resume. When our live wallpaper is set, it broadcasts
     * Const.Action_SetLiveWallpaper with the "stop" extra. The icon shows on if either the
     * wallpaper or the overlay service is active.
     */
    private void checkSetupCreate() {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            checkSwichWallpaper = false;
            Intent intent = new Intent(Const.Action_SetLiveWallpaper);
            intent.putExtra(Const.Action_StopLiveWallpaper, "stop");
            sendBroadcast(intent);
        } else {
            checkSwichWallpaper = true;
        }
        boolean overlayServiceIsRunning = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
        if (checkSwichWallpaper && !overlayServiceIsRunning) {
            swEnableWallpaper.setImageResource(R.drawable.switch_off);
        } else {
            swEnableWallpaper.setImageResource(R.drawable.switch_on);
        }
    }

    /**
     * Returns true for a click within 500 ms of the last accepted one. lastClick changes only on
     * accepted clicks, so clicks at 1000, 1300 and 1600 ms give false, true, false.
     */
    public boolean doubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick < 500) {
            return true;
        }
        lastClick = time;
        return false;
    }

    /**
     * Sticky, so an update posted while this screen was stopped is delivered when onStart
     * registers again. Only update events reload, and the event is then removed so it is handled
     * once. Events without the update flag stay sticky.
     */
    @Subscribe(sticky = true)
    public void onCreateOrUpdate(CreateOrUpdateEdgesLight event) {
        if (event.isUpdate()) {
            progressDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetDataFromDataBase().execute("");
                }
            }, 300);
            EventBus.getDefault().removeStickyEvent(event);

        }
    }

    /**
     * Reads every row on a background thread and keeps themes whose readymade value is 1. The list
     * is then handed to the UI thread.
     */
    public class GetDataFromDataBase extends AsyncTask<String, Void, List<Object>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<Object> doInBackground(String... strings) {
            Cursor cursor = themeEdgeDataBase.getAllData();
            List<Object> data = new ArrayList<>();
            boolean notchCheck;

            while (cursor.moveToNext()) {
                // Colors are stored without '#'. Column 6 gets it added inside the parseColor call
                // below, the others here. Color.parseColor throws IllegalArgumentException on text
                // that is not a valid color, which ends the task.
                String stringcolor1 = cursor.getString(6);
                String stringcolor2 = "#" + cursor.getString(7);
                String stringcolor3 = "#" + cursor.getString(8);
                String stringcolor4 = "#" + cursor.getString(9);
                String stringcolor5 = "#" + cursor.getString(10);
                String stringcolor6 = "#" + cursor.getString(11);
                // The seventh color reads column 6 again, so the array starts and ends with the
                // same color.
                String stringcolor7 = "#" + cursor.getString(6);
                int color1 = Color.parseColor("#" + stringcolor1);
                int color2 = Color.parseColor(stringcolor2);
                int color3 = Color.parseColor(stringcolor3);
                int color4 = Color.parseColor(stringcolor4);
                int color5 = Color.parseColor(stringcolor5);
                int color6 = Color.parseColor(stringcolor6);
                int color7 = Color.parseColor(stringcolor7);
                int[] color = new int[]{color1, color2, color3, color4, color5, color6, color7};
                // Stored as 0 or 1. Any value other than 1 counts as false.
                int notchCheckInt = cursor.getInt(21);
                notchCheck = notchCheckInt == 1;
                // Arguments follow the table's column order, except that columns 6 to 11 arrive as
                // the color array and column 21 as the boolean above. Column 14 gets '#' added.
                Theme theme = new Theme(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getInt(5),
                        color,
                        cursor.getString(12),
                        cursor.getInt(13),
                        "#" + cursor.getString(14),
                        cursor.getString(15),
                        cursor.getInt(16),
                        cursor.getInt(17),
                        cursor.getInt(18),
                        cursor.getInt(19),
                        cursor.getInt(20),
                        notchCheck,
                        cursor.getInt(22),
                        cursor.getInt(23),
                        cursor.getInt(24),
                        cursor.getInt(25),
                        cursor.getInt(26),
                        cursor.getString(27),
                        cursor.getInt(28),
                        cursor.getInt(29),
                        cursor.getInt(30),
                        cursor.getInt(31),
                        cursor.getString(32),
                        cursor.getInt(33)
                );
                if (theme.getReadymade() == 1) {
                    data.add(theme);
                }
            }
            cursor.close();
            return data;
        }

        @Override
        public void onPostExecute(List<Object> themes) {
            super.onPostExecute(themes);
            // Replaces what is already there. The empty view reflects the reloaded list.
            themeArrayList = themes;
            if (themeArrayList.isEmpty()) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            // Order matters: finalList is rebuilt first, checkThemeUsing then marks the active id,
            // and only then does the adapter get the new list.
            loadNativeAds();
            checkThemeUsing();
            themeEdgeAdapter.changeList(finalList);
            // Checked because the dialog may already be gone.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                swEnableWallpaper.setImageResource(R.drawable.switch_on);
                if (id != -1) {
                    themeEdgeAdapter.changeId(id);
                    MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, id, this);
                }
            } else {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, this);
                themeEdgeAdapter.changeId(-1);
            }
        } else if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                /** apply the overlay once the permission has been granted */
                if (Settings.canDrawOverlays(this)) {
                    addEdgeOverlayApp(currentTheme);
                }
            }
        }

    }

    /**
     * Does nothing for a null theme. It clears our live wallpaper so the overlay runs alone and
     * writes the overlay keys. It then starts the service, or if the service is already running,
     * broadcasts Const.Action_ChangeWindownManager with "ControlWindow" set to "All".
     */
    public void addEdgeOverlayApp(Theme theme) {
        if (theme != null) {
            if (checkSetupLiveWallpaper()) {
                try {
                    WallpaperManager.getInstance(this).clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            applyBorderOverlay(theme);
            if (!isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
                Intent intent = new Intent(MyThemeScreen.this, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.start");
                // Width and height come from stored preferences, not from this screen's width
                // field.
                intent.putExtra("width", MySharePreferencesEdge.getInt(MySharePreferencesEdge.WIDTH, MyThemeScreen.this));
                intent.putExtra("height", MySharePreferencesEdge.getInt(MySharePreferencesEdge.HEIGHT, MyThemeScreen.this));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, a service started with startForegroundService must call
                    // startForeground soon after, or the system raises an error.
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, true, MyThemeScreen.this);
            } else {
                Intent intent = new Intent(Const.Action_ChangeWindownManager);
                intent.putExtra("ControlWindow", "All");
                sendBroadcast(intent);
            }
            // The stored id, the marked item and the switch icon all follow the overlay theme.
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, theme.getId(), this);
            themeEdgeAdapter.changeId(theme.getId());
            swEnableWallpaper.setImageResource(R.drawable.switch_on);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flag outlives the activity, so it is reset here for the next screen to load
        // data again, as ThemesEdgeLightScreen does.
        ThemesEdgeLightScreen.firstLoadData = true;
    }

    @Override
    public void onBackPressed() {

        // Back leaves only through finish() in the ad dismiss callback, so the screen closes only
        // if BackAdShowQue calls that listener.
        YandexMetrica.getReporter(this, "YOUR_YANDEX_API_KEY").reportEvent("Back To MainScreen" + " From " + getClass().getSimpleName());
        IntertialAds.BackAdShowQue(0, this, "FAIL", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }

    /**
     * Overloads Context.getString(int) by argument type and returns its argument unchanged, so the
     * seed SQL gets the literal text.
     */
    private String getString(String s) {
        return s;
    }
}
