/*
 * Draws each FileEntry row for the file chooser: an icon chosen by folder or extension, the name,
 * and a distinct look for selected files.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import peltatec.mincraft3d.mincraftmodel.android.R;

import voxel.FileEntry;

import java.util.List;

class FileListAdapter
  extends ArrayAdapter<FileEntry>
{
  public FileListAdapter(Context context, int resource, List<FileEntry> items)
  {
    super(context, resource, items);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call and convertView is ignored, so styling from an earlier
    // row never carries over.
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
    View view = inflater.inflate(R.layout.file_infor_item, parent, false);
    FileEntry item = getItem(position);
    TextView nameText = (TextView)view.findViewById(R.id.txtFileName);
    ImageView iconView = (ImageView)view.findViewById(R.id.imgFileIcon);
    // Folders are tested first, so a folder named like x.obj still gets the folder icon.
    // Extensions are compared in lower case, and any other name keeps the layout's default icon.
    if (item.isDirectory()) {
      iconView.setImageResource(R.drawable.folder_icon);
    } else if (item.getName().toLowerCase().endsWith(".mdc")) {
      iconView.setImageResource(R.drawable.file_icon);
    } else if (item.getName().toLowerCase().endsWith(".obj")) {
      iconView.setImageResource(R.drawable.obj);
    } else if (item.getName().toLowerCase().endsWith(".mtl")) {
      iconView.setImageResource(R.drawable.mtl);
    }
    nameText.setText(item.getName());
    // Only files get selection styling; folders keep the inflated look even when selected. The
    // unselected text color equals the selected background color.
    if (!item.isDirectory())
    {
      if (item.selected)
      {
        view.setBackgroundColor(-16777216);
        nameText.setTypeface(nameText.getPaint().getTypeface(), 1);
        nameText.setTextColor(-1);
      }
      else
      {
        view.setBackgroundColor(0);
        nameText.setTypeface(nameText.getPaint().getTypeface(), 0);
        nameText.setTextColor(-16777216);
      }
    }
    return view;
  }
}
