/*
 * Lets the user browse external storage for folders and .mdc, .obj and .mtl files, open a file,
 * and copy, move, rename or delete entries. navigateTo rebuilds fileItems and the adapter for each
 * folder. A long press toggles an entry into selectedItems. The copy and cut buttons only record
 * mode and enable paste, so the user can move to another folder before pasteSelected runs
 * copySelected or moveSelected there. The enabled state of the action buttons follows the size of
 * the selection.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import peltatec.mincraft3d.mincraftmodel.android.R;

import app.io.FileUtils;
import voxel.FileEntry;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileChooserDialog
  extends Dialog
{
  private Button backButton;
  private Button copyButton;
  private Button cutButton;
  private Button deleteButton;
  private Button pasteButton;
  private Button renameButton;
  private AlertDialog.Builder alertBuilder;
  private FileListAdapter adapter;
  private File currentDir;
  private FileSelectListener fileListener;
  private FilenameFilter fileFilter;
  /**
   * Entries of the folder on screen. The adapter is built on this same list, so adapter.add and
   * adapter.remove change it too, and long-press positions index into it.
   */
  private List<FileEntry> fileItems = new ArrayList<>();
  private ListView fileList;
  /**
   * Reused for renaming; renameSelected replaces its OK handler each time.
   */
  private NameInputDialog nameDialog;
  /**
   * 0 before any copy or cut, 1 after copy, 2 after cut. pasteSelected does nothing for 0.
   */
  private byte mode = 0;
  /**
   * Long-pressed entries in pick order; renameSelected acts on the last one. The list is kept
   * across navigation so that a paste can act in another folder.
   */
  private List<FileEntry> selectedItems = new ArrayList<>();
  
  public FileChooserDialog(Context context)
  {
    super(context);
    // Window features must be requested before setContentView.
    requestWindowFeature(1);
    getWindow().setFlags(1152, 1024);
    setContentView(R.layout.dlg_file_choose);
    getWindow().setLayout(-1, -1);
    // initViews lists the starting folder right away, so the content view has to exist first.
    initViews();
    // One builder serves the copy, move and delete prompts; each prompt sets its message and YES
    // handler before showing.
    alertBuilder = DialogHelper.createBuilder(context);
    nameDialog = new NameInputDialog(context);
  }
  
  private void navigateUp()
  {
    // The back button is disabled whenever the current folder has no parent, and it is the only
    // caller, so a parent exists here.
    navigateTo(currentDir.getParentFile());
  }
  
  private void navigateTo(File dir)
  {
    // Every folder change turns these buttons off, but selectedItems and the paste button keep
    // their state so a pending paste can land here.
    deleteButton.setEnabled(false);
    copyButton.setEnabled(false);
    cutButton.setEnabled(false);
    renameButton.setEnabled(false);
    currentDir = dir;
    // listFiles returns null for an unreadable folder; that case shows as an empty list.
    File[] files = dir.listFiles(fileFilter);
    if (files == null) {
      files = new File[0];
    }
    fileItems = new ArrayList<>();
    int count = files.length;
    int index = 0;
    while (index < count)
    {
      File file = files[index];
      fileItems.add(new FileEntry(file));
      index += 1;
    }
    // Each folder gets a new adapter that replaces the old one.
    adapter = new FileListAdapter(getContext(), R.layout.file_infor_item, fileItems);
    fileList.setAdapter(adapter);
    backButton.setEnabled(dir.getParentFile() != null);
  }
  
  private void prepareCopy()
  {
    mode = 1;
    pasteButton.setEnabled(true);
  }
  
  /**
   * Copies each selected entry into currentDir. A copy into its own folder gets a numbered name.
   * Elsewhere an existing name triggers a prompt, and that copy runs in the YES handler after this
   * loop has already finished, because show does not block.
   */
  private void copySelected()
  {
    for (final FileEntry entry : selectedItems)
    {
      boolean sameDir = entry.file.getParentFile().equals(currentDir);
      try
      {
        if (sameDir)
        {
          // copying into the source folder: number the copy until the name is free
          int i = 0;
          File target;
          do
          {
            // For "cube.mdc" the tries are "cube(0).mdc", then "cube(1).mdc", and so on; only the
            // last dot counts, and a name without one gets the number at its end.
            target = new File(currentDir, entry.getName().replaceFirst("(\\.[^.]*)?$", "(" + i + ")$1"));
            i += 1;
          } while (target.exists());
          // An IOException from any copy is caught below for that entry alone, so the user sees a
          // toast and the loop goes on.
          FileUtils.copyFile(entry.file, target);
          adapter.add(new FileEntry(target));
        }
        else
        {
          final File target = new File(currentDir, entry.getName());
          if (target.exists())
          {
            alertBuilder.setMessage("File " + target.getName() + " is exists\n" + "Do you want to replace it ?");
            alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                try
                {
                  FileUtils.copyFile(entry.file, target);
                  adapter.add(new FileEntry(target));
                }
                catch (IOException e)
                {
                  e.printStackTrace();
                  Toast.makeText(getContext(), "Can not paste " + entry.getName(), Toast.LENGTH_LONG).show();
                }
              }
            });
            alertBuilder.show();
          }
          else
          {
            FileUtils.copyFile(entry.file, target);
            adapter.add(new FileEntry(target));
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
        Toast.makeText(getContext(), "Can not paste " + entry.getName(), Toast.LENGTH_LONG).show();
      }
      // The flag is cleared after every attempt, whatever its outcome.
      entry.selected = false;
    }
    // The list is refreshed once, after all adds.
    adapter.notifyDataSetChanged();
  }
  
  private void prepareCut()
  {
    mode = 2;
    pasteButton.setEnabled(true);
  }
  
  /**
   * Moves by copying and then deleting the source. Entries already in currentDir are skipped, so a
   * cut pasted into its own folder changes nothing. Name clashes are asked about as in
   * copySelected, and the move runs in the YES handler.
   */
  private void moveSelected()
  {
    for (final FileEntry entry : selectedItems)
    {
      if (!entry.file.getParentFile().equals(currentDir)) {
        try
        {
          final File target = new File(currentDir, entry.getName());
          if (target.exists())
          {
            alertBuilder.setMessage("File " + target.getName() + " is exists\n" + "Do you want to replace it ?");
            alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                try
                {
                  FileUtils.copyFile(entry.file, target);
                  // The delete comes after copyFile returns, so a failed copy leaves the source in
                  // place.
                  entry.file.delete();
                  adapter.add(new FileEntry(target));
                }
                catch (IOException e)
                {
                  e.printStackTrace();
                  Toast.makeText(getContext(), "Can not paste " + entry.getName(), Toast.LENGTH_LONG).show();
                }
              }
            });
            alertBuilder.show();
          }
          else
          {
            // As above, the source is deleted only once the copy has succeeded.
            FileUtils.copyFile(entry.file, target);
            entry.file.delete();
            adapter.add(new FileEntry(target));
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
          Toast.makeText(getContext(), "Can not paste " + entry.getName(), Toast.LENGTH_LONG).show();
        }
      }
      entry.selected = false;
    }
    adapter.notifyDataSetChanged();
  }
  
  /**
   * After confirmation, removes each selected entry from disk, from the selection and from the
   * list, then turns off every action button.
   */
  private void confirmDelete()
  {
    alertBuilder.setMessage("You has " + selectedItems.size() + " file(s) selected\n" + "Are you sure to want delete ?");
    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        for (;;)
        {
          if (selectedItems.size() <= 0)
          {
            adapter.notifyDataSetChanged();
            deleteButton.setEnabled(false);
            copyButton.setEnabled(false);
            cutButton.setEnabled(false);
            pasteButton.setEnabled(false);
            renameButton.setEnabled(false);
            return;
          }
          // Always takes index 0, because each pass removes that entry from selectedItems.
          FileEntry entry = selectedItems.get(0);
          entry.file.delete();
          entry.selected = false;
          selectedItems.remove(entry);
          adapter.remove(entry);
        }
      }
    }).show();
  }
  
  /**
   * navigateTo touches the list view and buttons, so they are all looked up before the first
   * listing of external storage.
   */
  private void initViews()
  {
    backButton = ((Button)findViewById(R.id.btBack));
    pasteButton = ((Button)findViewById(R.id.btPaste));
    copyButton = ((Button)findViewById(R.id.btCopy));
    cutButton = ((Button)findViewById(R.id.btCut));
    deleteButton = ((Button)findViewById(R.id.btDel));
    renameButton = ((Button)findViewById(R.id.btRename));
    fileList = ((ListView)findViewById(R.id.lsvFiles));
    currentDir = Environment.getExternalStorageDirectory();
    fileFilter = new FilenameFilter()
    {
      @Override
      public boolean accept(File dir, String name)
      {
        // Directories always pass so the user can descend into them. Files pass only with .mdc,
        // .obj or .mtl in any letter case.
        return (new File(dir, name).isDirectory()) || (name.toLowerCase().endsWith(".mdc")) || (name.toLowerCase().endsWith(".obj")) || (name.toLowerCase().endsWith(".mtl"));
      }
    };
    navigateTo(currentDir);
    fileList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // A tap on a folder opens it. A tap on a file hands it to fileListener, which
        // setFileSelectListener must set first, and the dialog is not dismissed here.
        FileEntry item = adapter.getItem(position);
        if (item.isDirectory())
        {
          currentDir = item.file;
          navigateTo(item.file);
          return;
        }
        fileListener.onFileSelected(item.file);
      }
    });
    fileList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
      {
        FileEntry entry = fileItems.get(position);
        // XOR with true flips the flag.
        entry.selected ^= true;
        adapter.notifyDataSetChanged();
        if (entry.selected)
        {
          // If the first selected entry's getParent() is not currentDir, a new pick starts a fresh
          // selection and drops the pending paste. For example, after two files are picked in
          // folder A, a long press in folder B leaves only the B entry selected.
          if ((selectedItems.size() > 0) && (!selectedItems.get(0).getParent().equals(currentDir)))
          {
            selectedItems.clear();
            pasteButton.setEnabled(false);
          }
          selectedItems.add(entry);
          Log.v("MyDebug", "selected count + : " + entry);
        }
        else
        {
          selectedItems.remove(entry);
          Log.v("MyDebug", "selected count - : " + entry);
        }
        Log.v("MyDebug", "selected count : " + selectedItems.size());
        // Paste is not enabled here; it needs copy or cut first.
        if (selectedItems.size() > 0)
        {
          deleteButton.setEnabled(true);
          copyButton.setEnabled(true);
          cutButton.setEnabled(true);
          renameButton.setEnabled(true);
        }
        else
        {
          deleteButton.setEnabled(false);
          copyButton.setEnabled(false);
          cutButton.setEnabled(false);
          pasteButton.setEnabled(false);
          renameButton.setEnabled(false);
        }
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
      }
    });
    backButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        navigateUp();
      }
    });
    pasteButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        pasteSelected();
      }
    });
    copyButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        prepareCopy();
      }
    });
    cutButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        prepareCut();
      }
    });
    deleteButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        confirmDelete();
      }
    });
    renameButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        renameSelected();
      }
    });
  }
  
  /**
   * Runs the pending copy or move into currentDir, then clears the selection and turns actions
   * off. Any YES handler still waiting holds its own final entry and target, so clearing here does
   * not change an overwrite confirmed later.
   */
  private void pasteSelected()
  {
    switch (mode)
    {
    case 1:
      copySelected();
      break;
    case 2:
      moveSelected();
      break;
    }
    selectedItems.clear();
    pasteButton.setEnabled(false);
    copyButton.setEnabled(false);
    cutButton.setEnabled(false);
    deleteButton.setEnabled(false);
    renameButton.setEnabled(false);
  }
  
  /**
   * Renames the last selected entry by copying it to the new name in the same folder and deleting
   * the old file.
   */
  private void renameSelected()
  {
    int i = selectedItems.size();
    if (i > 0)
    {
      final FileEntry entry = selectedItems.get(i - 1);
      // show() empties nameInput, so the current name is filled in after it.
      nameDialog.show();
      nameDialog.nameInput.setText(entry.getName());
      // Blanks the save-location text set by NameInputDialog; this reused field now carries clash
      // messages.
      nameDialog.pathText.setText("");
      // This replaces the dialog's own OK handler, so its callback is not called on rename.
      nameDialog.okButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          String name = nameDialog.nameInput.getText().toString();
          File target = new File(entry.file.getParent(), name);
          // For a name already taken, the dialog stays open with a message so the user can edit
          // and press OK again.
          if (!target.exists())
          {
            try
            {
              FileUtils.copyFile(entry.file, target);
              entry.file.delete();
              // Pointing the same entry at target makes its row show the new name without
              // rebuilding the list.
              entry.file = target;
              entry.selected = false;
              adapter.notifyDataSetChanged();
              nameDialog.dismiss();
              selectedItems.clear();
            }
            catch (IOException e)
            {
              // On failure the dialog stays open and the selection is kept.
              e.printStackTrace();
            }
          }
          else
          {
            nameDialog.pathText.setText(" File name " + name + " is exist!");
          }
        }
      });
    }
    // Rename stays off until a long press changes the selection.
    renameButton.setEnabled(false);
  }
  
  public void setFileSelectListener(FileSelectListener listener)
  {
    fileListener = listener;
  }
  
  /**
   * Each opening starts with no selection: flags on the listed entries are reset and every action
   * is off. The folder last shown stays, and it is not read again.
   */
  @Override
  public void show()
  {
    super.show();
    deleteButton.setEnabled(false);
    copyButton.setEnabled(false);
    cutButton.setEnabled(false);
    pasteButton.setEnabled(false);
    renameButton.setEnabled(false);
    selectedItems.clear();
    Iterator<FileEntry> iterator = fileItems.iterator();
    while (iterator.hasNext()) {
      iterator.next().selected = false;
    }
  }
  
  /**
   * Receives a tapped file, never a folder.
   */
  public static abstract interface FileSelectListener
  {
    public abstract void onFileSelected(File file);
  }
}
