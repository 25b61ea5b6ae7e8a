/*
 * Shows a two-column grid of edge-lighting themes that are stored in a local SQLite table. The
 * first run seeds ten sample rows, and "Ads" placeholders are mixed in among the themes before the
 * list reaches the adapter. Tapping a theme opens a choose dialog. The wallpaper choice stops the
 * overlay service, copies the theme into two sets of preference keys and opens the system
 * live-wallpaper picker. The overlay choice asks for the draw-over-apps permission when it is
 * missing, then starts or refreshes the window overlay service. The ID_THEME preference, the id
 * field and the adapter's highlighted id are kept in step across these paths, and onResume,
 * onActivityResult and the EventBus reload bring the switch image and the highlight back in line
 * with what is actually running.
 */
package com.welleren.alwaysonedgemusiclighting.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welleren.alwaysonedgemusiclighting.Binder.ThemeEdgeBinder;
import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreen;
import com.welleren.alwaysonedgemusiclighting.Services.ServiceMyWallpaperEdges;
import com.welleren.alwaysonedgemusiclighting.binding.BindingFragmentThemeEdgelight;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.dialog.DialogChooseSetType;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.lisener.GetPostionInterface;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle order matters here: onAttach stores the context, onCreateView inflates the binding and
 * builds the ad preferences, onViewCreated wires the list, dialogs and data, and onStart and
 * onStop register and unregister the EventBus subscriber around them.
 */
public class FragmentThemeEdgeLight extends Fragment {
    /**
     * Set in onAttach and used by nearly every method below, so none of them may run before the
     * fragment is attached.
     */
    public Context context;
    private static final String TAG = "ThemeFragment";
    /**
     * Keeps the theme picked for overlay mode across the trip to the permission settings screen,
     * so that onActivityResult can apply it once permission is granted.
     */
    public Theme currentTheme;
    /**
     * This is the list the adapter actually holds: Theme objects with "Ads" strings inserted
     * between them. Positions reported by the adapter index into this list, not into
     * themeArrayList.
     */
    private ArrayList<Object> finalList = new ArrayList<>();
    /**
     * True means this app's live wallpaper is not the current one. checkSetupCreate sets it to
     * false when it is, and together with the overlay-service check it decides which switch image
     * is shown.
     */
    public boolean checkSwichWallpaper = true;
    /**
     * Created when the fragment object is built and used only to delay the database load by 300 ms
     * after a progress dialog is shown.
     */
    private Handler handler = new Handler();
    public ThemeEdgeBinder themeEdgeAdapter;
    public Toast toast;
    /**
     * Id of the theme last chosen in the dialog, or -1 for none. onActivityResult reads it to
     * highlight that theme once the wallpaper picker returns RESULT_OK.
     */
    public int id = -1;
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches on it.
     */
    private static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Time in milliseconds of the last click that doubleClick accepted. Zero lets the very first
     * click through.
     */
    private long lastClick = 0;
    /**
     * Holds only the Theme objects read from the database. GetDataFromDataBase replaces it as a
     * whole, and loadNativeAds derives finalList from it.
     */
    public List<Object> themeArrayList = new ArrayList<>();
    public DataBaseThemeEdge themeEdgeDataBase;
    /**
     * Screen width in pixels, filled in init before createDatabase runs so that the seeded notch
     * and hole offsets use the real width.
     */
    private int width = 0;
    public DialogChooseSetType chooseSetTypeDialog;
    public ProgressDialog progressDialog;
    public BindingFragmentThemeEdgelight binding;
    PrefManager_data prefManager_data;
    /**
     * Full-screen style dialog used only while fileSaveTask runs. It is kept apart from
     * progressDialog, which covers data loading.
     */
    ProgressDialog progressDialog2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView, which builds PrefManager_data with this context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BindingFragmentThemeEdgelight.inflate(inflater, container, false);
        // Must exist before onViewCreated, because init calls loadNativeAds, which reads
        // getList_Counter from it.
        prefManager_data = new PrefManager_data(context);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one fragment, and EventBus throws if a subscriber that is
        // already registered registers again. Registering also delivers any pending sticky
        // CreateOrUpdateEdgesLight event to onCreateOrUpdate straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order is needed: init builds the database, the adapter and progressDialog2;
        // initDialogChoose must exist before any tap; initDialogLoadData creates progressDialog
        // before firstLoadData shows it. Because onViewCreated comes before onStart,
        // progressDialog also exists before a sticky event can reach onCreateOrUpdate.
        init();
        initDialogChoose();
        eventClick();
        initDialogLoadData();
        firstLoadData();
    }

    private void initDialogLoadData() {
        // Only created and configured here. firstLoadData and onCreateOrUpdate show it, and
        // onPostExecute of the load task dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.Load_data));
    }

    private void firstLoadData() {
        // The static flag lives on the screen class, so only the first pass through here while it
        // is true starts a load. It is cleared at once, and later passes skip this block.
        if (ThemesEdgeLightScreen.firstLoadData) {
            progressDialog.show();
            // The task is posted 300 ms after the dialog is shown rather than started in the same
            // step.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetDataFromDataBase().execute("");
                }
            }, 300);
            // Cleared synchronously, before the delayed task has even run, so a second call during
            // those 300 ms does not queue another load.
            ThemesEdgeLightScreen.firstLoadData = false;
        }
    }


    private void eventClick() {
        // The switch only ever turns things off here; turning a theme on goes through the choose
        // dialog instead.
        binding.swEnableWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last accepted one are dropped, so one double tap
                // cannot start two disable tasks.
                if (doubleClick()) return;
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(context);
                WallpaperInfo info = myWallpaperManager.getWallpaperInfo();
                boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);

                // Nothing is active when the wallpaper is a static image (info is null) or belongs
                // to another package, and the overlay service is also not running. In that case
                // only a toast is shown and nothing is stopped.
                if ((info == null
                        || !info.getPackageName().equals(context.getPackageName())) && !isService) {
                    // The previous toast is cancelled first so that repeated taps replace the
                    // message instead of queuing copies.
                    if (toast != null) toast.cancel();
                    toast = Toast.makeText(context, getResources().getString(R.string.No_topic_selected), Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    // The switch image flips to off right away, before the background task
                    // finishes.
                    binding.swEnableWallpaper.setImageResource(R.drawable.switch_off);
                    fileSaveTask task = new fileSaveTask();
                    task.execute();
                }

            }
        });

    }

    //Sự kiện hiển thị dialog
    public void ShowDialog() {
        // progressDialog2 is created in init, so this must only be called after onViewCreated has
        // run.
        progressDialog2.setMessage("Loading...");
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    //Sự kiện tắt dialog
    public void CloseDialog() {
        // Closes the dialog opened by ShowDialog; fileSaveTask calls it from onPostExecute on the
        // main thread.
        progressDialog2.dismiss();
    }

    /**
     * Turns everything off. onPreExecute shows the blocking dialog, doInBackground clears the
     * wallpaper, stops the overlay service and resets the stored theme id, and onPostExecute
     * closes the dialog.
     */
    public class fileSaveTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            ShowDialog();
        }

        @Override
        public Void doInBackground(Void... voids) {
            //Tắt toàn bộ nút
            themeEdgeAdapter.setOff();
            // This clears the wallpaper only when the current one is this app's live wallpaper; a
            // wallpaper the user set from elsewhere is left alone.
            turnOffWallpaper();
            checkSwichWallpaper = true;
            boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
            if (isService) {
                // The stop action is sent along with stopService. ControlWindowManager is then
                // recorded as false so the preference matches a stopped overlay.
                Intent intent = new Intent(context, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.stop");
                context.stopService(intent);
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, context);
            }
            // setAllOff receives the stored theme id before the next line overwrites it with -1;
            // swapping these two lines would pass -1 instead.
            themeEdgeAdapter.setAllOff(MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, getContext()));
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, getContext());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            CloseDialog();
        }

    }


    /**
     * Uses CREATE TABLE IF NOT EXISTS, so running it on every view creation is harmless. The 34
     * columns, from Id at index 0 to readymade at index 33, are in the order that the positional
     * cursor reads in GetDataFromDataBase depend on.
     */
    private void createDatabase() {
        // Opens the database named "ThemeDataBase" at schema version 1 through the app's helper
        // class.
        themeEdgeDataBase = new DataBaseThemeEdge(context, "ThemeDataBase", null, 1);
        //Tạo bảng dữ liệu đẻ lưu
        themeEdgeDataBase.queryData("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " title TEXT, speed INTEGER, size INTEGER," +
                "cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT," +
                " color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT," +
                " notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER," +
                " notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, " +
                "holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER," +
                " infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT," +
                " readymade INTEGER)");
        // Seeding runs only after the table is known to exist.
        insertDataBase();
    }

    private void insertDataBase() {
        // START_DATABASE guards seeding, so the sample rows go in once per preference store rather
        // than on every launch.
        boolean startDatabase = MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.START_DATABASE, context);
        if (!startDatabase) {
            // Default notch offsets come from the screen width read in init. With widthPixels
            // 1080, medium = 340 and halfWidth = 540.
            int medium = (width / 2) - 200;
            int halfWidth = width / 2;
            // Each INSERT gives values for all 34 columns by position, without a column list. A
            // null Id lets AUTOINCREMENT assign the key. Numbers are written as quoted text, and
            // SQLite's INTEGER affinity stores well-formed numeric text as integers. Colours are
            // stored as six hex digits without '#', which the loader adds back.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 0" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("EB1111") + "'," +
                            "'" + getString("1A11EB") + "'," +
                            "'" + getString("EB11DA") + "'," +
                            "'" + getString("11D6EB") + "'," +
                            "'" + getString("EBDA11") + "'," +
                            "'" + getString("11EB37") + "'," +
                            "'" + getString("line") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // All ten seeded rows share the same speed 7, size 40, corners 50/50, background flag
            // 0, background colour and geometry. Only the title, the six colour columns and the
            // shape text differ, so changing a default value means editing every block.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 2" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("ff1926") + "'," +
                            "'" + getString("ff1926") + "'," +
                            "'" + getString("ff1926") + "'," +
                            "'" + getString("ff28af") + "'," +
                            "'" + getString("ff28af") + "'," +
                            "'" + getString("ff28af") + "'," +
                            "'" + getString("dot") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // The shape column takes the text literally, here "heart". The value is passed through
            // unchanged, both to the Theme object and to the FINISH_SHAPE and SHAPE preferences.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 1" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("ee0979") + "'," +
                            "'" + getString("ff6a00") + "'," +
                            "'" + getString("ee0979") + "'," +
                            "'" + getString("ff6a00") + "'," +
                            "'" + getString("ee0979") + "'," +
                            "'" + getString("ff6a00") + "'," +
                            "'" + getString("heart") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // Color.parseColor reads a "#RRGGBB" string as an opaque colour, so these six-digit
            // values become ints with full alpha once the loader prefixes '#'.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 3" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("00fdff") + "'," +
                            "'" + getString("00fdff") + "'," +
                            "'" + getString("00fdff") + "'," +
                            "'" + getString("b7f348") + "'," +
                            "'" + getString("00fdff") + "'," +
                            "'" + getString("00fdff") + "'," +
                            "'" + getString("sun") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // The linkBg column holds the literal text "link" and is never read as a colour. It
            // goes to the BACKGROUNDLINK preferences as it is.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 4" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("f9b642") + "'," +
                            "'" + getString("f9b642") + "'," +
                            "'" + getString("f9b642") + "'," +
                            "'" + getString("9c5c04") + "'," +
                            "'" + getString("f9b642") + "'," +
                            "'" + getString("f9b642") + "'," +
                            "'" + getString("moon") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // Notch values in every seed are medium for top and bottom, 150 for height, 50 for
            // both radii and 0 for the check column. The loader maps 0 to false, because only 1
            // counts as true.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 5" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("7303c0") + "'," +
                            "'" + getString("ec38bc") + "'," +
                            "'" + getString("fdeff9") + "'," +
                            "'" + getString("7303c0") + "'," +
                            "'" + getString("ec38bc") + "'," +
                            "'" + getString("fdeff9") + "'," +
                            "'" + getString("snow") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // Hole values in every seed are x = halfWidth, y = 100, radii 60 and 60, corner 50 and
            // shape "No". With a 1080-pixel width the hole x is 540.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 6" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("1a2a6c") + "'," +
                            "'" + getString("b21f1f") + "'," +
                            "'" + getString("ec38bc") + "'," +
                            "'" + getString("1a2a6c") + "'," +
                            "'" + getString("b21f1f") + "'," +
                            "'" + getString("ec38bc") + "'," +
                            "'" + getString("line") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // Infility values in every seed are width 100, height 50, top and bottom radii 30 and
            // shape "No", followed by readymade 0 as the last column.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 7" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("40E0D0") + "'," +
                            "'" + getString("FF8C00") + "'," +
                            "'" + getString("FF0080") + "'," +
                            "'" + getString("40E0D0") + "'," +
                            "'" + getString("FF8C00") + "'," +
                            "'" + getString("FF0080") + "'," +
                            "'" + getString("heart") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // The value count must stay at 34; a block with one value missing or extra makes
            // SQLite reject the INSERT because it has no column list.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 8" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("1E9600") + "'," +
                            "'" + getString("FFF200") + "'," +
                            "'" + getString("FF0080") + "'," +
                            "'" + getString("1E9600") + "'," +
                            "'" + getString("FFF200") + "'," +
                            "'" + getString("FF0080") + "'," +
                            "'" + getString("sun") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // This is the last of the ten seed rows.
            themeEdgeDataBase.queryData(
                    "INSERT INTO Themes VALUES(" +
                            "null," +
                            "'" + "Color sample 9" + "'," +
                            "'" + "7" + "'," +
                            "'" + "40" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("12c2e9") + "'," +
                            "'" + getString("c471ed") + "'," +
                            "'" + getString("f64f59") + "'," +
                            "'" + getString("12c2e9") + "'," +
                            "'" + getString("c471ed") + "'," +
                            "'" + getString("f64f59") + "'," +
                            "'" + getString("snow") + "'," +
                            "'" + "0" + "'," +
                            "'" + getString("000000") + "'," +
                            "'" + getString("link") + "'," +
                            "'" + medium + "'," +
                            "'" + medium + "'," +
                            "'" + "150" + "'," +
                            "'" + "50" + "'," +
                            "'" + "50" + "'," +
                            "'" + "0" + "'," +
                            "'" + halfWidth + "'," +
                            "'" + "100" + "'," +
                            "'" + "60" + "'," +
                            "'" + "60" + "'," +
                            "'" + "50" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "100" + "'," +
                            "'" + "50" + "'," +
                            "'" + "30" + "'," +
                            "'" + "30" + "'," +
                            "'" + getString("No") + "'," +
                            "'" + "0" + "'" +
                            ")"
            );
            // The flag is written only after the last insert returns, so seeding is attempted
            // again on a later launch if control never reaches this line.
            MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.START_DATABASE, true, context);
        }
    }

    /**
     * Reads every theme row on a background thread and returns Theme objects; onPostExecute then
     * puts them into the list and the adapter on the main thread.
     */
    public class GetDataFromDataBase extends AsyncTask<String, Void, List<Object>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<Object> doInBackground(String... strings) {
            // Rows come back in whatever order getAllData queries them; the grid shows them in
            // that order.
            Cursor cursor = themeEdgeDataBase.getAllData();
            List<Object> list = new ArrayList<>();
            // An empty table skips the loop, and an empty list reaches onPostExecute, which leaves
            // the grid empty.
            while (cursor.moveToNext()) {

                // Indexes follow the CREATE TABLE column order exactly; adding or reordering a
                // column means changing every index below.
                int id = cursor.getInt(0); //Id
                String title = cursor.getString(1);
                int speed = cursor.getInt(2);
                int size = cursor.getInt(3);
                int cornerTop = cursor.getInt(4);
                int cornerBottom = cursor.getInt(5);
                // The '#' prefix restores the format Color.parseColor expects. parseColor throws
                // IllegalArgumentException on text it cannot read, which would end doInBackground.
                String color1 = "#" + cursor.getString(6);
                String color2 = "#" + cursor.getString(7);
                String color3 = "#" + cursor.getString(8);
                String color4 = "#" + cursor.getString(9);
                String color5 = "#" + cursor.getString(10);
                String color6 = "#" + cursor.getString(11);
                // Reads column 6 a second time, so the seventh colour is always the same as the
                // first.
                String color7 = "#" + cursor.getString(6);
                String shape = cursor.getString(12);
                int checkbackground = cursor.getInt(13);
                String colorBg = "#" + cursor.getString(14);
                String link = cursor.getString(15);
                int notchTop = cursor.getInt(16);
                int notchBottom = cursor.getInt(17);
                int notchHeight = cursor.getInt(18);
                int notchRadiusBottom = cursor.getInt(19);
                int notchRadiusTop = cursor.getInt(20);
                // Only a stored 1 gives true; the seeded 0, or any other number, gives false.
                boolean notchCheck = cursor.getInt(21) == 1;
                int x = cursor.getInt(22);
                int y = cursor.getInt(23);
                int radiusX = cursor.getInt(24);
                int radiusY = cursor.getInt(25);
                int holeCorner = cursor.getInt(26);
                String holeShape = cursor.getString(27);
                int infilityWidth = cursor.getInt(28);
                int infilityHeight = cursor.getInt(29);
                int infilityRadiusTop = cursor.getInt(30);
                int infilityRadiusBottom = cursor.getInt(31);
                String infilityShape = cursor.getString(32);
                int readymade = cursor.getInt(33);

                // Seven entries are built, but applyBorderLiveWallpaper and applyBorderOverlay
                // read only indexes 0 to 5.
                int[] colors = new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6),
                        Color.parseColor(color7),

                };
                // The constructor arguments follow the same order as the columns.
                Theme theme = new Theme(
                        id,
                        title,
                        speed,
                        size,
                        cornerTop,
                        cornerBottom,
                        colors,
                        shape,
                        checkbackground,
                        colorBg,
                        link,
                        notchTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop,
                        notchCheck,
                        x, y, radiusX, radiusY, holeCorner, holeShape,
                        infilityWidth, infilityHeight, infilityRadiusTop, infilityRadiusBottom, infilityShape,
                        readymade
                );

                list.add(theme);
            }
            // Closed after the loop so the cursor is released before the list is returned.
            cursor.close();
            return list;
        }

        @Override
        public void onPostExecute(List<Object> objects) {
            super.onPostExecute(objects);
            // Order matters: the loaded themes replace the list first, then loadNativeAds rebuilds
            // finalList from them, then checkThemeUsing sets the highlighted id, and only then does
            // the adapter get the new list.
            themeArrayList = objects;
            loadNativeAds();
            checkThemeUsing();
            themeEdgeAdapter.changeList(finalList);
            // Checked so that a load whose dialog is already gone, or was never shown, does not
            // call dismiss.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    private void init() {
        // Created here because ShowDialog and CloseDialog use it, and both only run after init.
        progressDialog2 = new ProgressDialog(context, R.style.fulldialog);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs the host activity, which is present during onViewCreated. widthPixels gives the
        // screen width used by the seed rows.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        themeArrayList = new ArrayList<>();
        // The database and its seed rows must be ready before any load task queries them.
        createDatabase();
        // themeArrayList is empty at this point, so this leaves finalList empty and the adapter
        // starts with no items until a load finishes.
        loadNativeAds();
        // Casting the context requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        themeEdgeAdapter = new ThemeEdgeBinder(finalList, (AppCompatActivity) context, new GetPostionInterface() {
            @Override
            public void getPosition(int pos) {
                // Uses the same 500 ms window as the switch, so a tap on the switch followed at
                // once by a tap on a theme also drops the second tap.
                if (doubleClick()) return;
                // pos indexes finalList; the cast assumes the adapter only reports positions of
                // Theme entries, never the "Ads" strings.
                chooseSetTypeDialog.setData(((Theme) finalList.get(pos)), pos);
                // A fresh listener is set on every tap, so the callbacks always act on the most
                // recently chosen theme and position.
                chooseSetTypeDialog.setDialogClick(new DialogChooseSetType.DialogClick() {
                    @Override
                    public void wallpaper(Theme theme, int pos) {
                        // A running overlay service is stopped before switching to wallpaper mode,
                        // so the two modes are not left active together.
                        boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
                        if (isService) {
                            Intent intent = new Intent(context, MyWallpaperWindowEdgeService.class);
                            intent.setAction("test.action.stop");
                            context.stopService(intent);
                            MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, false, context);
                        }
                        // Both preference sets are written: the FINISH_ keys and the keys without
                        // that prefix, with the same values in each.
                        applyBorderLiveWallpaper(theme);
                        applyBorderOverlay(theme);

                        // Opens the system live-wallpaper chooser with this app's wallpaper
                        // service already selected. Request code 200 routes the result back to the
                        // first branch of onActivityResult.
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(getActivity(), ServiceMyWallpaperEdges.class));
                        startActivityForResult(intent, 200);
                        // The id is stored before the user confirms; onActivityResult turns it
                        // back to -1 if the picker does not return RESULT_OK.
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, ((Theme) finalList.get(pos)).getId(), getContext());
                        id = ((Theme) finalList.get(pos)).getId();
                    }

                    @Override
                    public void overlayApp(Theme theme, int pos) {
                        // Both values are saved before the permission check, because the
                        // permission branch needs currentTheme later in onActivityResult.
                        id = ((Theme) finalList.get(pos)).getId();
                        currentTheme = theme;
                        // Xin quyền hiển thị trên ứng dụng khác nếu Android >= M và chưa được cấp quyền.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                                && !Settings.canDrawOverlays(context)) {

                            // Lấy mã gói của ứng dụng.
                            String packageName = context.getPackageName();

                            // Tạo URI.
                            Uri uri = Uri.parse("package:" + packageName);

                            // Tạo OVERLAY Intent.
                            Intent intent = new Intent( Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                            // The result comes back to onActivityResult, which applies
                            // currentTheme only if the permission is now granted.
                            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);

                        } else { // Ứng dụng đã được cấp quyền.

                            // Hiển thị nội dung show lên màn hình.
                            addEdgeOverlayApp(theme);
                        }


                    }
                });
                // The dialog was created once in initDialogChoose and is reused with new data on
                // every tap.
                chooseSetTypeDialog.show();
            }
        });
        // The grid has two spans per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose view type is 1 take one of the two spans, so two of them share a
                // row; any other view type fills the whole row.
                return themeEdgeAdapter.getItemViewType(position) != 1 ? 2 : 1;
            }
        });
        // Item animations are turned off, so list swaps and highlight changes redraw without
        // animating.
        binding.rclTheme.setItemAnimator(null);

        binding.rclTheme.setLayoutManager(manager);
        // Keeps up to ten off-screen item views bound for reuse.
        binding.rclTheme.setItemViewCacheSize(10);
        binding.rclTheme.setHasFixedSize(true);
        // The adapter is attached last, after the layout manager and its span lookup are set.
        binding.rclTheme.setAdapter(themeEdgeAdapter);
    }

    /**
     * Rebuilds finalList from themeArrayList, adding "Ads" before every theme whose index is a
     * nonzero multiple of the counter. With counter 4 and ten themes the result is T0 T1 T2 T3 Ads
     * T4 T5 T6 T7 Ads T8 T9, twelve entries in all.
     */
    public void loadNativeAds() {
        // Cleared first so that calling this again does not duplicate entries.
        finalList.clear();
        for (int i = 0; i < themeArrayList.size(); i++) {
                // A counter of 0 means no ads are inserted, and it also keeps the modulo below
                // from dividing by zero.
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

    /**
     * Returns its argument unchanged. Its String parameter keeps it apart from Fragment's
     * getString(int), so the seed calls never look up resources.
     */
    private String getString(String s) {
        return s;
    }

    private void initDialogChoose() {
        // Created once and reused for every theme tap.
        chooseSetTypeDialog = new DialogChooseSetType(context);
    }


    //Sự kiện Event Bus: tải lại danh sách theme khi có theme được tạo hoặc cập nhật
    @Subscribe(sticky = true)
    public void onCreateOrUpdate(CreateOrUpdateEdgesLight data) {
        // Only events marked as updates trigger a reload. Other sticky events of this type stay
        // posted and are delivered again on each registration in onStart.
        if (data.isUpdate()) {
            // progressDialog already exists, because onViewCreated runs before onStart, where
            // registration happens.
            progressDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetDataFromDataBase().execute("");
                }
            }, 300);
            // Removing the sticky event stops the reload from repeating the next time onStart
            // registers the fragment.
            EventBus.getDefault().removeStickyEvent(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, including after the wallpaper
        // picker or the permission screen, so the switch image follows what is actually active.
        checkSetupCreate();
    }

    /**
     * If neither this app's live wallpaper nor the overlay service is active, the stored id is
     * reset to -1 and nothing is highlighted. Otherwise the highlight follows the stored ID_THEME,
     * for example 3 when theme 3 was applied last.
     */
    public void checkThemeUsing() {
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(context);
        WallpaperInfo info = myWallpaperManager.getWallpaperInfo();
        boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);

        if ((info == null || !info.getPackageName().equals(context.getPackageName()))
                && !isService) {
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, getContext());
            themeEdgeAdapter.changeId(-1);
        } else {
            themeEdgeAdapter.changeId(MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, getContext()));
        }
    }


    /**
     * Compares the class name with each running service reported by ActivityManager;
     * Integer.MAX_VALUE sets no cap on the count. From Android O on, getRunningServices lists only
     * the caller's own services, which still covers this app's overlay service.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the current wallpaper is a live wallpaper from this package. getWallpaperInfo
     * returns null for a static image, which gives false.
     */
    private boolean checkSetupLiveWallpaper() {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(context.getPackageName());
    }

    /**
     * Copies every display field of the theme into the FINISH_ preference keys. holeRadiusX goes
     * to FINISH_HOLERADIUS and infilityRadiusTop to FINISH_INFILITYRADIUS.
     */
    public void applyBorderLiveWallpaper(Theme theme) {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, theme.getSize(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSTOP, theme.getCornerTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSBOTTOM, theme.getCornerBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHTOP, theme.getNotchTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSTOP, theme.getNotchRadiusTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSBOTTOM, theme.getNotchRadiusBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHBOTTOM, theme.getNotchBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHHEIGHT, theme.getNotchHeight(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEX, theme.getHoleX(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEY, theme.getHoleY(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUS, theme.getHoleRadiusX(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUSY, theme.getHoleRadiusY(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLECORNER, theme.getHoleCorner(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYWIDTH, theme.getInfilityWidth(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYHEIGHT, theme.getInfilityHeight(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUS, theme.getInfilityRadiusTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUSB, theme.getInfilityRadiusBottom(), context);

        // Only the first six colours are stored, each converted back to "#RRGGBB" text by
        // convertIntToString.
        int[] color = theme.getColor();
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR1, convertIntToString(color[0]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR2, convertIntToString(color[1]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR3, convertIntToString(color[2]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR4, convertIntToString(color[3]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR5, convertIntToString(color[4]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR6, convertIntToString(color[5]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_HOLESHARP, theme.getHoleShape());
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_INFILITYSHARP, theme.getInfilityShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SPEED, theme.getSpeed(), context);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.FINISH_CHECKNOTCH, theme.isNotchCheck(), context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_SHAPE, theme.getShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_BACKGROUND, theme.getCheckBackground(), context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, theme.getColorBg());
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_BACKGROUNDLINK, theme.getLinkBg());

    }

    /**
     * Writes the same values as applyBorderLiveWallpaper, under the keys without the FINISH_
     * prefix. addEdgeOverlayApp calls it before it starts or notifies the overlay service.
     */
    public void applyBorderOverlay(Theme theme) {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, theme.getSize(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSTOP, theme.getCornerTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSBOTTOM, theme.getCornerBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHTOP, theme.getNotchTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSTOP, theme.getNotchRadiusTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, theme.getNotchRadiusBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, theme.getNotchBottom(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHHEIGHT, theme.getNotchHeight(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEX, theme.getHoleX(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEY, theme.getHoleY(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUS, theme.getHoleRadiusX(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUSY, theme.getHoleRadiusY(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLECORNER, theme.getHoleCorner(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYWIDTH, theme.getInfilityWidth(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYHEIGHT, theme.getInfilityHeight(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUS, theme.getInfilityRadiusTop(), context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUSB, theme.getInfilityRadiusBottom(), context);

        int[] color = theme.getColor();
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR1, convertIntToString(color[0]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR2, convertIntToString(color[1]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR3, convertIntToString(color[2]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR4, convertIntToString(color[3]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR5, convertIntToString(color[4]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR6, convertIntToString(color[5]));
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.HOLESHARP, theme.getHoleShape());
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.INFILITYSHARP, theme.getInfilityShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SPEED, theme.getSpeed(), context);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, theme.isNotchCheck(), context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.SHAPE, theme.getShape());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, theme.getCheckBackground(), context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.BACKGROUNDCOLOR, theme.getColorBg());
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.BACKGROUNDLINK, theme.getLinkBg());

    }

    /**
     * The mask drops the alpha byte, and %06X pads to six uppercase hex digits. For example,
     * 0xFF0000FF becomes "#0000FF".
     */
    private String convertIntToString(int color) {
        return "#" + String.format("%06X", (0xFFFFFF & color));

    }

    /**
     * Clears the wallpaper only while this app's live wallpaper is set, so the user's own stays.
     * WallpaperManager.clear can throw IOException or SecurityException. Any exception is ignored
     * here, leaving the wallpaper unchanged.
     */
    public void turnOffWallpaper() {
        // The flag is set before the clear attempt, so it reads true even when clear throws.
        checkSwichWallpaper = true;
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (checkSetupLiveWallpaper()) {
                wallpaperManager.clear();
            }

        } catch (Exception e) {
            //Not check ecception
        }
    }

    /**
     * When this app's live wallpaper is current, the flag becomes false and a broadcast with
     * Action_SetLiveWallpaper and a "stop" extra is sent. Otherwise the flag becomes true.
     */
    private void checkSetupCreate() {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (info != null && info.getPackageName().equals(context.getPackageName())) {
            checkSwichWallpaper = false;

            Intent intent = new Intent(Const.Action_SetLiveWallpaper);
            intent.putExtra(Const.Action_StopLiveWallpaper, "stop");
            context.sendBroadcast(intent);
        } else checkSwichWallpaper = true;

        boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
        // The switch shows off only when our wallpaper is not set and the overlay service is not
        // running; if either one is active it shows on.
        if (checkSwichWallpaper && !isService)
            binding.swEnableWallpaper.setImageResource(R.drawable.switch_off);
        else binding.swEnableWallpaper.setImageResource(R.drawable.switch_on);

    }

    /**
     * Returns true for a click that comes within 500 ms of the last accepted click. Only accepted
     * clicks move lastClick, so taps at 0, 300, 600 and 900 ms are accepted, dropped, accepted and
     * dropped.
     */
    public boolean doubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick < 500) {
            return true;
        }
        lastClick = time;
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 comes from the wallpaper picker. RESULT_OK turns the switch on and
        // highlights the chosen id. Any other result, such as backing out, clears the stored id
        // and the highlight.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                binding.swEnableWallpaper.setImageResource(R.drawable.switch_on);
                // id stays -1 unless a theme was chosen through the dialog, so the stored id is
                // not overwritten with -1 on this path.
                if (id != -1) {
                    themeEdgeAdapter.changeId(id);
                    MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, id, getContext());
                }
            } else {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, -1, getContext());
                themeEdgeAdapter.changeId(-1);
            }
        } else if (requestCode ==  ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            // Kiểm tra nếu Android version >= M và đã được cấp quyền.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                // Hiển thị show lên màn hình.
                addEdgeOverlayApp(currentTheme);
            }
        }
        }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no events are delivered while the fragment is
        // stopped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a theme in overlay mode. A null theme does nothing at all. Otherwise it clears this
     * app's live wallpaper if that is current, writes the overlay preference keys, and then starts
     * the overlay service or tells the running one to refresh. Finally it stores and highlights
     * the theme id and turns the switch on.
     */
    public void addEdgeOverlayApp(Theme theme) {
        if (theme != null){
            // Only this app's live wallpaper is cleared; a failure is printed and the overlay is
            // applied anyway.
            if (checkSetupLiveWallpaper()) {
                try {
                    // Clear the wallpaper.
                    WallpaperManager.getInstance(context).clear();
                } catch (Exception e1) {
                    // Prints the failure and carries on, so the overlay is still applied after a
                    // failed clear.
                    e1.printStackTrace();
                }
            }

            // The preferences are written before the service starts or is notified, so the overlay
            // reads the new values.
            applyBorderOverlay(theme);
            boolean isService = isMyServiceRunning(MyWallpaperWindowEdgeService.class);
            // Starts the service with the start action when it is not running; a running service
            // instead gets a broadcast below.
            if (!isService) {
                // Start service MyWallpaperWindowEdgeService
                Intent intent = new Intent(context, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.start");
                // Width and height come from the WIDTH and HEIGHT preferences, not from the width
                // field read in init.
                intent.putExtra("width", MySharePreferencesEdge.getInt(MySharePreferencesEdge.WIDTH, context));
                intent.putExtra("height", MySharePreferencesEdge.getInt(MySharePreferencesEdge.HEIGHT, context));
                // From Android O on a foreground start is used. The platform then requires the
                // service to call startForeground soon after, or it is stopped with an error.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Nếu Android version >= O thì sử dụng hàm startForegroundService().
                    context.startForegroundService(intent);
                } else {
                    // Nếu Android version < O thì sử dụng hàm startService().
                    context.startService(intent);
                }
                // Records that the overlay was started, the counterpart of the false written when
                // the service is stopped.
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.ControlWindowManager, true, context);
            } else {
                // Update lại Overlay
                Intent intent = new Intent(Const.Action_ChangeWindownManager);
                // The "All" extra goes with the window-manager action so that the running overlay
                // refreshes from the preferences written above.
                intent.putExtra("ControlWindow", "All");
                context.sendBroadcast(intent);
            }
            // Lưu và đánh dấu theme đang dùng.
            MySharePreferencesEdge.setInt(MySharePreferencesEdge.ID_THEME, theme.getId(), getContext());
            // The highlight and the stored id are updated together, so checkThemeUsing later
            // highlights this same theme while the service is running.
            themeEdgeAdapter.changeId(theme.getId());
            // The switch shows on because the overlay is now active, matching what
            // checkSetupCreate will show on the next resume.
            binding.swEnableWallpaper.setImageResource(R.drawable.switch_on);
        }
    }
}
