/*
 * Runs the voxel editor inside an Android activity and lays a button panel over its libGDX view.
 * Button clicks call the editor directly or set editor.keyState.value to a key code that the
 * editor handles on its own loop. The editor calls back through the EditorListener methods, and
 * most of them post their work to the handler so that views change only on the main thread.
 * Actions that need storage access store a code in pendingAction and request permission, and
 * onResume runs that action again once.
 */
package peltatec.mincraft3d.mincraftmodel.android;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ads.AdHelper;
import app.voxel.VoxelEditor;
import callback.EditorListener;
import app.dialogs.ColorChooserDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.FileChooserDialog;
import app.dialogs.MessageDialog;
import app.dialogs.NameInputDialog;
import app.dialogs.NewFileDialog;
import editor.VoxelMap;
import permission.PermissionHelper;

import java.io.File;

/**
 * Acts as the activity, the click listener for every panel button, the libGDX input processor and
 * the editor's listener all at once. The editor is handed this object in onCreate.
 */
public class AndroidLauncher
        extends AndroidApplication
        implements View.OnClickListener, InputProcessor, EditorListener {

    /**
     * Stays null until hasStoragePermission creates it. The save, open, export and share paths all
     * call hasStoragePermission before requestPermissions, so the helper exists by the time it is
     * used.
     */
    private PermissionHelper storagePermission = null;
    private final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The inflated button panel drawn above gameView. shareImage hides it so the screenshot shows
     * only the model, and sendScreenshot makes it visible again.
     */
    private View buttonsView;
    private View gameView;

    private Button paintButton;
    private Button eyedropperButton;
    /**
     * The tool button that is highlighted now. It is null until the first tool is chosen, which is
     * why selectToolButton checks it before restoring its look.
     */
    private Button selectedButton;
    private Button eraseButton;
    private Button colorsButton;

    private Button gridButton;
    private Button moveButton;
    private Button moveUpButton;
    private Button moveDownButton;
    private Button moveLeftButton;
    private Button moveRightButton;

    private RelativeLayout moveLayout;
    private Button moveDoneButton;

    private Button undoButton;
    private Button redoButton;
    private Button saveButton;
    private Button openButton;
    private Button newButton;
    private Button exportButton;
    private Button shareButton;
    private Button zoomInButton;
    private Button zoomOutButton;

    /**
     * Built on the first click and then reused, so later clicks show the same dialog object.
     */
    private ColorChooserDialog colorDialog;
    /**
     * Each prompt replaces this field. The listeners read the field when clicked, so they dismiss
     * whichever dialog was created most recently.
     */
    private ConfirmDialog confirmDialog;

    private VoxelEditor editor;

    /**
     * Made in onCreate with the no-argument constructor, so it is bound to the main thread's
     * looper. Runnables posted from any thread therefore touch views on the main thread.
     */
    private Handler handler;
    public AdHelper adHelper;

    private byte pendingAction = 0; // 0 no pending action; 1 save; 2 export; 3 open; 4 share

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // The editor gets this activity as its EditorListener before libGDX wraps it in a view.
        editor = new VoxelEditor(this);
        gameView = initializeForView(editor, config);

        buttonsView = getLayoutInflater().inflate(R.layout.buttons_view, null);

        // The game view must become the content first. addContentView then stacks the full-size
        // button panel on top, so the buttons draw above the 3D view.
        setContentView(gameView);

        addContentView(buttonsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));

        handler = new Handler();


        paintButton = (Button) buttonsView.findViewById(R.id.btnPaint);
        eraseButton = (Button) buttonsView.findViewById(R.id.btnErase);
        eyedropperButton = (Button) buttonsView.findViewById(R.id.btEyedropper);
        colorsButton = (Button) buttonsView.findViewById(R.id.btnColors);
        moveLayout = (RelativeLayout) buttonsView.findViewById(R.id.lyMove);
        // The move arrows start hidden, and toggleMoveLayer shows them.
        moveLayout.setVisibility(View.INVISIBLE);
        undoButton = (Button) buttonsView.findViewById(R.id.btnUndo);
        redoButton = (Button) buttonsView.findViewById(R.id.btnRedo);
        saveButton = (Button) buttonsView.findViewById(R.id.btnSave);
        openButton = (Button) buttonsView.findViewById(R.id.btnOpen);
        newButton = (Button) buttonsView.findViewById(R.id.btnNew);
        exportButton = (Button) buttonsView.findViewById(R.id.btExport);
        shareButton = (Button) buttonsView.findViewById(R.id.btShare);
        gridButton = (Button) buttonsView.findViewById(R.id.btGird);
        zoomInButton = (Button) buttonsView.findViewById(R.id.btZoomIn);
        zoomOutButton = (Button) buttonsView.findViewById(R.id.btZoomOut);
        moveButton = (Button) buttonsView.findViewById(R.id.btMove);
        moveUpButton = (Button) buttonsView.findViewById(R.id.btMoveUp);
        moveDownButton = (Button) buttonsView.findViewById(R.id.btMoveDown);
        moveLeftButton = (Button) buttonsView.findViewById(R.id.btMoveLeft);
        moveRightButton = (Button) buttonsView.findViewById(R.id.btMoveRight);
        moveDoneButton = (Button) buttonsView.findViewById(R.id.btMoveDone);

        paintButton.setOnClickListener(this);
        eyedropperButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        colorsButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        gridButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        moveLeftButton.setOnClickListener(this);
        moveRightButton.setOnClickListener(this);
        moveDoneButton.setOnClickListener(this);
        // zoom buttons simulate a held key code for the editor while pressed
        zoomInButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The key code stays set for as long as the finger is down and is cleared on
                // release. Returning false leaves the event to the button's normal touch handling.
                switch(motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    editor.keyState.value = 51;
                    break;
                case MotionEvent.ACTION_UP:
                    editor.keyState.value = 0;
                    break;
                }
                return false;
            }
        });
        zoomOutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    editor.keyState.value = 47;
                    break;
                case MotionEvent.ACTION_UP:
                    editor.keyState.value = 0;
                    break;
                }
                return false;
            }
        });

        // Every InputProcessor method in this class returns false, so none of them consumes an
        // event. Catching the back key sends it to libGDX instead of letting Android close the
        // activity by default.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        adHelper = new AdHelper(this);
        adHelper.init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The permission request pauses the activity, and returning from it resumes it. That
        // resume replays the action the user asked for, using the code that saveModel,
        // handleExport, openModel or shareImage stored.
        switch (pendingAction) {
        case 1:
            saveModel();
            break;
        case 2:
            handleExport();
            break;
        case 3:
            openModel();
            break;
        case 4:
            shareImage();
            break;
        default:
            break;
        }
        // Replayed once: a later resume must not run it again.
        pendingAction = 0;
        adHelper.resume();
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id. Any id not listed, including the zoom buttons, does
        // nothing here because those work through their touch listeners.
        switch(view.getId()) {
        case R.id.btnPaint:
            selectPaintTool();
            break;
        case R.id.btnErase:
            selectEraseTool();
            break;
        case R.id.btEyedropper:
            selectEyedropper();
            break;
        case R.id.btnColors:
            // The dialog is created lazily on the first click and then reused.
            if (colorDialog == null) {
                colorDialog = new ColorChooserDialog(this);
            }
            colorDialog.show();
            break;
        case R.id.btnUndo:
            undo();
            break;
        case R.id.btnRedo:
            redo();
            break;
        case R.id.btnSave:
            saveModel();
            break;
        case R.id.btnOpen:
            openModel();
            break;
        case R.id.btnNew:
            newModel();
            break;
        case R.id.btExport:
            handleExport();
            break;
        case R.id.btShare:
            shareImage();
            break;
        case R.id.btGird:
            toggleGrid();
            break;
        case R.id.btMove:
            toggleMoveLayer();
           break;
        case R.id.btMoveUp:
            moveUp();
            break;
        case R.id.btMoveDown:
            moveDown();
            break;
        case R.id.btMoveLeft:
            moveLeft();
            break;
        case R.id.btMoveRight:
            moveRight();
            break;
        case R.id.btMoveDone:
            finishMove();
            break;
        default:
            break;
        }
    }

    private void selectPaintTool() {
        // The tool value: 0 paints, -1 erases and 1 is the eyedropper.
        editor.world.setTool(0);
        selectToolButton(paintButton);
    }

    private void selectEraseTool() {
        editor.world.setTool(-1);
        selectToolButton(eraseButton);
    }

    public void selectEyedropper() {
        editor.world.setTool(1);
        selectToolButton(eyedropperButton);
    }

    /**
     * Only one tool button is highlighted at a time. The previous one goes back to black on
     * btevent before the new one turns red on btfocus. Choosing paint also resets the tool
     * to 0, which matters for setTool because it calls this directly.
     */
    private void selectToolButton(Button button) {
        // The previously selected button gets its normal black text and btevent background back
        // before the new one is highlighted.
        if (selectedButton != null) {
            selectedButton.setTextColor(Color.BLACK);
            selectedButton.setBackgroundResource(R.drawable.btevent);
        }
        selectedButton = button;
        selectedButton.setTextColor(Color.RED);
        selectedButton.setBackgroundResource(R.drawable.btfocus);
        // Selecting paint through this method also writes the paint value 0 to the world. Other
        // buttons rely on their caller to set the tool.
        if(button.equals(paintButton))
            editor.world.setTool(0);
    }

    /**
     * The save button's enabled state serves as the unsaved-changes flag. requestExit, newModel and
     * openModel ask to save first while it is set.
     */
    public boolean isSaveEnabled() {
        return saveButton.isEnabled();
    }

    private void chooseModelFile() {
        // A new chooser is built for each open. Its listener closes it only after it accepts a
        // file.
        FileChooserDialog modelChooser = new FileChooserDialog(this);
        modelChooser.setFileSelectListener(new FileChooserDialog.FileSelectListener() {
            @Override
            public void onFileSelected(File selectedFile) {
                // The name is lowercased first, so a file named MODEL.MDC passes the extension
                // check too.
                String fileName = selectedFile.getName().toLowerCase();

                if (fileName.endsWith(".mdc")) {
                    // simulated key code the editor handles for the chosen file
                    editor.keyState.value = 43;
                    editor.world.file = selectedFile;
                    modelChooser.dismiss();
                }
                else {
                    // For any other extension the chooser stays open so the user can choose again.
                    showMessage("This version, you can only open " + ".mdc" + " file");
                }
            }
        });
        modelChooser.show();
    }

    @Override
    public void requestExit() {
        // With unsaved changes the user is asked first. Yes saves and dismisses the dialog, and
        // only No goes on to adHelper.exit. Without unsaved changes the exit is posted straight
        // away.
        if (isSaveEnabled()) {
            // Posted because the editor may call requestExit from a thread other than the main
            // one. The dialog has to be built on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveModel();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            adHelper.exit();

                        }
                    });
                    confirmDialog.show();
                }
            });
        }
        else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adHelper.exit();
                }
            });
        }
    }

    /**
     * The chosen dimensions go into VoxelMap's static fields, which every map shares. The
     * new-model key code is set just before them in the listener.
     */
    private void showNewCanvasDialog() {
        NewFileDialog newFileDialog = new NewFileDialog(this);
        newFileDialog.listener = new NewFileDialog.SizeSelectListener() {
            @Override
            public void onSizeSelected(int x, int y, int z) {
                // simulated key code the editor handles for a new model
                editor.keyState.value = 42;
                VoxelMap.sizeX = x;
                VoxelMap.sizeY = y;
                VoxelMap.sizeZ = z;
            }
        };
        newFileDialog.show();
    }

    /**
     * Creates the helper on first use and reports only the write permission.
     */
    private boolean hasStoragePermission() {
        if (storagePermission == null) {
            storagePermission = new PermissionHelper(this);
        }
        return storagePermission.hasWritePermission();
    }

    /**
     * Checks for unsaved changes like requestExit does. After Yes, the size dialog opens only if
     * the world has a file once saveModel returns. No discards the changes and goes straight to
     * the size dialog.
     */
    public void newModel() {
        if (isSaveEnabled()) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveModel();
                    confirmDialog.dismiss();
                    if (editor.world.file != null) {
                        showNewCanvasDialog();
                    }
                }
            });

            confirmDialog.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    showNewCanvasDialog();
                }
            });

            confirmDialog.show();
        }
        else {
            showNewCanvasDialog();
        }
    }

    /**
     * Both buttons are refreshed after each step, because a redo can make undo available and can
     * also use up the last redo.
     */
    public void redo() {
        editor.redo();
        undoButton.setEnabled(editor.canUndo());
        redoButton.setEnabled(editor.canRedo());
    }

    public void undo() {
        editor.undo();
        undoButton.setEnabled(editor.canUndo());
        redoButton.setEnabled(editor.canRedo());
    }

    /**
     * Example without permission: pendingAction becomes 1 and permission is requested. When the
     * user returns, onResume calls saveModel again. If permission is still missing, it sees 1 and
     * resets it to 0 rather than asking again, so a refusal does not loop.
     */
    public void saveModel() {
        if (hasStoragePermission()) {
            // The toast appears only when editor.save reports success, and it shows the full path
            // of the world's file.
            if(editor.save())
                Toast.makeText(this, "save to " + editor.world.file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        else {
            if (pendingAction == 1) {
                pendingAction = 0;
            }
            else {
                pendingAction = 1;
                storagePermission.requestPermissions();
            }

        }
    }

    /**
     * Checks storage permission first, then unsaved changes, and only then opens the file chooser.
     * It uses code 3 for the same ask-once replay as saveModel.
     */
    private void openModel() {
        if (hasStoragePermission()) {
            if (isSaveEnabled()) {
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveModel();
                        confirmDialog.dismiss();
                        if (editor.world.file != null) {
                            chooseModelFile();
                        }
                    }
                });

                confirmDialog.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        chooseModelFile();
                    }
                });
                confirmDialog.show();
            }
            else {
                chooseModelFile();
            }
        }
        else {
            if (pendingAction == 3) {
                pendingAction = 0;
            }
            else {
                pendingAction = 3;
                storagePermission.requestPermissions();
            }

        }
    }

    /**
     * Only prepares sharing: it sets mode 1, hides the buttons and names the target png. sendScreenshot()
     * later sends the file if it exists and shows the buttons again. The png goes to storage, so
     * without permission it asks first, like saveModel.
     */
    public void shareImage() {
        if (hasStoragePermission()) {
            editor.mode = 1;
            buttonsView.setVisibility(View.GONE);
            // Uses a folder named cache in the root of external storage and creates it if needed.
            // mkdir makes only that single level.
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
            if (!cacheDir.exists())
                cacheDir.mkdir();

            // Every share writes to the same file name, so each screenshot replaces the one before
            // it.
            editor.shareFile = new File(cacheDir, "MincraftMod.png");
            Toast.makeText(this, "TOUCH TO SHARE", Toast.LENGTH_LONG).show();
        }
        else {
            // Same replay-once rule as saveModel, using action 4.
            if (pendingAction == 4) {
                pendingAction = 0;
            }
            else {
                pendingAction = 4;
                storagePermission.requestPermissions();
            }
        }
    }

    /**
     * Asks for a base name and exports the model to the root of external storage. It uses code 2
     * for the same ask-once replay as saveModel.
     */
    private void handleExport() {
        if (hasStoragePermission()) {

            NameInputDialog dialog = new NameInputDialog(this);
            dialog.pathText.setText("obj file and mtl file will save at " + Environment.getExternalStorageDirectory().getAbsolutePath());
            dialog.callback = new NameInputDialog.NameInputCallback() {
                @Override
                public void onNameEntered(String name) {
                    File folder = Environment.getExternalStorageDirectory();
                    // The .obj suffix is added once. Example: "cube.obj" becomes "cube" and then
                    // "cube.obj", and "cube" becomes "cube.obj". replace removes every occurrence,
                    // so "a.obj.b" ends up as "a.b.obj".
                    File file = new File(folder, name.replace(".obj", "") + ".obj");

                    editor.exportModel(file);

                }
            };
            dialog.show();
        }
        else {
            if (pendingAction == 2) {
                pendingAction = 0;
            }
            else {
                pendingAction = 2;
                storagePermission.requestPermissions();
            }

        }
    }

    private void toggleGrid() {
        // Flips the editor's active flag on each press of the btGird button.
        editor.active = !editor.active;
    }

    private void toggleMoveLayer() {
        // Each show or hide of the move arrows marks the model as changed by enabling save.
        saveButton.setEnabled(true);
        if (moveLayout.getVisibility() != View.VISIBLE) {
            moveLayout.setVisibility(View.VISIBLE);
        }
        else {
            moveLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void moveUp() {
        editor.moveUp();
    }

    private void moveDown() {
        editor.moveDown();
    }

    private void moveLeft() {
        // Left is sent to the editor's moveEast, and right below is sent to moveWest.
        editor.moveEast();
    }

    private void moveRight() {
        editor.moveWest();
    }

    private void finishMove() {
        // Done reuses the toggle, so it hides the arrows and also sets save enabled.
        toggleMoveLayer();
    }

    @Override
    public void showMessage(String label) {
        MessageDialog dialog = new MessageDialog(this);
        // The label is read as HTML, so callers may put markup in the message.
        dialog.setMessage(Html.fromHtml(label));
        dialog.show();
    }

    @Override
    public void setSaveEnabled(final boolean enabled) {
        // Like the other listener callbacks, this only posts the change to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                saveButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setUndoEnabled(final boolean enabled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                undoButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setRedoEnabled(final boolean enabled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                redoButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setBrushColor(final int color) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Splits the packed Android ARGB int and scales each channel to libGDX's 0 to 1
                // range. Example: 0xFF808080 gives a=255 and r=g=b=128, which becomes 1.0 and
                // about 0.502.
                int a = Color.alpha(color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                System.out.println(a + " " + r + " " + g + " " + b);
                editor.setColor(new com.badlogic.gdx.graphics.Color(r / 255f, g/255f, b/255f, a / 255f));
                // Index 1 holds the top compound drawable. Its bounds are copied onto the new
                // swatch because setCompoundDrawables uses whatever bounds the drawable already
                // has.
                Drawable d[] = colorsButton.getCompoundDrawables();
                ColorDrawable myCD = new ColorDrawable(color);
                Rect bounds = d[1].getBounds();
                myCD.setBounds(bounds);
                colorsButton.setCompoundDrawables(null, myCD, null, null);
                colorsButton.setTextColor(color);
            }
        });
    }

    @Override
    public void setTool(final int tool) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only tool 0 does anything: it reselects paint, which also resets the tool
                // value.
                if (tool == 0) {
                    selectToolButton(paintButton);
                }
            }
        });
    }

    @Override
    public void sendScreenshot() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If no screenshot file exists, no share is sent. The buttons still come back in
                // either case, which ends the share mode that shareImage began.
                if (editor.shareFile.exists()) {
                    Uri uri = Uri.fromFile(editor.shareFile);
                    Intent share = new Intent("android.intent.action.SEND");
                    // NEW_TASK lets the chooser start as a separate task.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/png");
                    startActivity(Intent.createChooser(share, "SEND"));
                }
                buttonsView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void askSaveName () {
        // Saves the world as a .mdc file under external storage. Example: "house.mdc" and "house"
        // both become "house.mdc". The name is stripped of every ".mdc" and then gets one added.
        NameInputDialog dialog = new NameInputDialog(this);
        dialog.callback = new NameInputDialog.NameInputCallback() {
            @Override
            public void onNameEntered(String name) {
                File folder = Environment.getExternalStorageDirectory();

                File file = new File(folder, name.replace(".mdc", "") + ".mdc");
                editor.saveWorldAs(file.getAbsolutePath());
            }
        };
        dialog.show();
    }

    /**
     * Each input callback from here down returns false, so libGDX treats every event as not
     * handled by this activity.
     */
    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean keyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean scrolled(float x, float y) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

}
