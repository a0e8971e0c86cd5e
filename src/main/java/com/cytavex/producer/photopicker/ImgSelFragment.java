/*
 * Reads every picture path from the MediaStore through a LoaderManager once storage read
 * permission is granted, sorts the paths into folders, and copies the chosen folder's list into
 * the grid adapter. A tap on a picture goes to the host activity through ImageSelCallback. A tap
 * on the camera cell starts the camera flow: ask for camera permission, create a temp file, open
 * the camera, and report the file on RESULT_OK. The lists of folders and shown pictures are
 * rebuilt on each load. tempFile is kept in the saved state so it survives recreation.
 */
package com.cytavex.producer.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cytavex.producer.R;
import com.cytavex.producer.view.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: the device's pictures from the MediaStore, newest first, one folder at a
 * time (all pictures at the start), with a camera cell first when the config asks for it. A tap
 * on a picture returns it at once through ImageSelCallback.
 * The binding is the checked-in ImgSelFragment_ViewBinding.
 */
public class ImgSelFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Kept distinct so onRequestPermissionsResult and onActivityResult can tell the camera result
     * apart from the two permission replies.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    /**
     * Bound by ButterKnife in onCreateView, so these views are only valid between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.rvImageList)
    GridView mRvImageList;
    @BindView(R.id.btnAlbumSelected)
    Button mBtnAlbumSelected;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;

    private Unbinder unbinder;
    private ImgSelConfig config;
    private ImageSelCallback callback;
    /**
     * Cleared and refilled on each load; index 0 is always the folder that holds every picture.
     */
    private final List<Folder> folders = new ArrayList<>();
    // pictures of the folder on show
    private final List<Image> images = new ArrayList<>();
    /**
     * Created with the fragment but reads config when it counts or draws cells, so config must
     * already be set in onCreate by then.
     */
    private final ImageAdapter adapter = new ImageAdapter();
    // where the camera writes its shot
    private File tempFile;

    /**
     * The config goes in the arguments so that it is still there when the fragment manager
     * recreates the fragment.
     */
    public static ImgSelFragment instance(ImgSelConfig config) {
        ImgSelFragment fragment = new ImgSelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ImageSelCallback; otherwise this cast throws
        // ClassCastException.
        callback = (ImageSelCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImgSelConfig) getArguments().getSerializable("config");
        // The app may be killed while the camera is open.
        if (savedInstanceState != null) {
            // Restores the shot's target file so onActivityResult can still report it after the
            // fragment was recreated.
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img_sel, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRvImageList.setAdapter(adapter);
        mRvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null only for the camera cell, so null means "take a photo".
                Image image = adapter.getItem(position);
                if (image == null) {
                    camera();
                } else {
                    callback.onSingleImageSelected(image.path);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader with id 0 reuses a running loader across configuration changes and hands back
        // its last cursor instead of querying again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array (the request was interrupted) counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (granted) {
                getLoaderManager().initLoader(0, null, this);
            } else {
                // With the loader never started, the grid stays empty.
                ToastUtil.show("没有读取相册的权限");
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) {
                // camera() checks the permission again, and now it passes straight through to the
                // capture intent.
                camera();
            } else {
                ToastUtil.show("没有使用相机的权限");
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection holds only the DATA column, so column 0 in onLoadFinished is the file
        // path; DATE_ADDED DESC puts the newest pictures first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Groups the pictures by parent directory; the first folder holds them all.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A loader may deliver a new cursor when the media changes; clearing first makes that a
        // rebuild rather than an append.
        folders.clear();
        Folder all = new Folder(true);
        all.name = getString(R.string.img_sel_all);
        all.images = new ArrayList<>();
        folders.add(all);
        // The provider may answer null; that shows no pictures.
        if (data != null) {
            // Rewinds a cursor that may already have been read on an earlier delivery, so the loop
            // starts at the first row.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                Image image = new Image(data.getString(0));
                all.images.add(image);
                // For example, /sdcard/DCIM/Camera/a.jpg gives a folder named Camera with the path
                // /sdcard/DCIM/Camera.
                File dir = new File(image.path).getParentFile();
                Folder folder = new Folder();
                folder.name = dir.getName();
                folder.path = dir.getAbsolutePath();
                // The new Folder is a probe. indexOf matches it through equals, so the picture
                // joins an existing entry if one matches. Otherwise the probe itself is added.
                // Cursor order is kept, so each folder is also newest first.
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.images = new ArrayList<>();
                    folders.add(folder);
                } else {
                    folder = folders.get(index);
                }
                folder.images.add(image);
            }
        }
        // Each load returns the grid to all pictures, even if another folder was shown before.
        showFolder(all);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void showFolder(Folder folder) {
        images.clear();
        images.addAll(folder.images);
        adapter.notifyDataSetChanged();
        mBtnAlbumSelected.setText(folder.name);
    }

    /**
     * Lets the user choose the folder to show.
     */
    @OnClick(R.id.btnAlbumSelected)
    void onClick() {
        // The names follow the order of folders, so the dialog's which indexes folders directly.
        String[] names = new String[folders.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = folders.get(i).name;
        }
        new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFolder(folders.get(which));
            }
        }).show();
    }

    /**
     * Opens the camera app on a new file of the app's picture folder, shared through the
     * FileProvider "<package>.fileprovider".
     */
    private void camera() {
        // Without permission, the request is made and the method returns;
        // onRequestPermissionsResult calls it again once permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtil.show("没有可用的相机");
            return;
        }
        try {
            // Creates a new, uniquely named empty file such as IMG_<random>.jpg in the app's
            // external Pictures directory, for the camera to overwrite.
            tempFile = File.createTempFile("IMG_", ".jpg", getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("无法保存照片");
            return;
        }
        // getUriForFile throws IllegalArgumentException unless this authority belongs to a
        // FileProvider whose configured paths cover the file.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The clip data carries the write grant to the camera app on every Android version.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera writes to EXTRA_OUTPUT, so the result Intent is not read; the file
                // itself is the result.
                callback.onCameraShot(tempFile);
            } else {
                // On cancel the empty temp file is removed.
                tempFile.delete();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; a null tempFile is stored as null.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view (back stack, retained state), so the bound view
        // references are released here.
        unbinder.unbind();
    }

    /**
     * The grid: the camera cell (item null) first when needCamera is set, then the pictures.
     */
    private class ImageAdapter extends BaseAdapter {

        /**
         * With needCamera, pictures move one cell down: 3 images give a count of 4, position 0 is
         * null, and position 2 is images[1].
         */
        private int offset() {
            return config.needCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Image getItem(int position) {
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled between cells, so each branch sets both the scale type and the
            // image.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_sel, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.ivImage);
            Image image = getItem(position);
            if (image == null) {
                // a pending picture load must not land on the camera cell
                Glide.clear(iv);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(android.R.drawable.ic_menu_camera);
            } else {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ImgSelFragment.this).load(new File(image.path)).centerCrop().into(iv);
            }
            return convertView;
        }
    }
}
