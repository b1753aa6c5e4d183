/*
 * Edits the user's nickname and avatar. Tapping the avatar opens GetPictureWayDialog, whose
 * pictureListener starts the camera or the gallery. onActivityResult sends the picked image
 * through a crop step, keeps the crop's output path in avatarPath and shows that image in the
 * avatar view. Saving passes the trimmed nickname and avatarPath to EditUserInfoPresenter and
 * shows a loading view. onProfileUpdated or showError hides it, and success also posts a profile
 * change event and closes the dialog.
 */
package com.ql.prizeclaw.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.utils.DrawUtils;
import com.ql.prizeclaw.commen.utils.PictureUtils;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.file.BitmapUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.CircleImageView;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.EditUserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUpdateProfileView;

public class UserInfoEditDialog extends BaseDialog implements IUpdateProfileView,View.OnClickListener {

    private CircleImageView avatarView;

    private EditText nickNameEdit;

    private EditUserInfoPresenter editUserInfoPresenter;
    private UserInfo_ userInfo;
    /**
     * Holds the path returned by cropImage. It stays null until a picture is chosen, so a save
     * without a new picture passes null to updateProfile.
     */
    private String avatarPath;
    /**
     * Set by takePhoto when the camera is chosen, then read on the camera result to start the
     * crop.
     */
    private Uri imageUri;
    /**
     * Request codes matched in onActivityResult. REQUEST_CROP is passed to cropImage so its result
     * lands in the crop branch.
     */
    public final static int REQUEST_CAMERA = 2003;
    public final static int REQUEST_GALLERY = 2004;
    public final static int REQUEST_CROP = 1009;

    public static UserInfoEditDialog newInstance(UserInfo_ info) {
        UserInfoEditDialog bindPhoneEditDialog = new UserInfoEditDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_user_info", info);
        bindPhoneEditDialog.setArguments(bundle);
        return bindPhoneEditDialog;
    }

    @Override
    public void onProfileUpdated() {
        hideLoading();
        EventProxy.post(new AcountInfoChangeEvent("user_profile_change"));
        dismiss();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() == null) {
            return;
        }
        userInfo = getArguments().getParcelable("extra_user_info");
    }

    @Override
    public IBasePresenter createPresenter() {
        // Kept in a field instead of being returned, so this class owns it and releases it in
        // onDestroy.
        editUserInfoPresenter = new EditUserInfoPresenter(this);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // On a camera result, the shared cameraPhotoPath is processed first and then imageUri
            // is cropped. A result other than RESULT_OK skips all of this.
            if(PictureUtils.cameraPhotoPath!=null){
                DrawUtils.processImage(PictureUtils.cameraPhotoPath,true);
            }
            if(imageUri!=null){
                avatarPath = PictureUtils.cropImage(imageUri, this,getActivity(),
                        REQUEST_CROP);
            }
        }else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // On a gallery result, the uri from the returned intent is cropped directly.
            Uri uri = data.getData();
            avatarPath = PictureUtils.cropImage(uri, this, getActivity(), REQUEST_CROP);
        }else if ((requestCode == REQUEST_CROP)&&(resultCode == Activity.RESULT_OK)) {
            // On a crop result, the file is loaded, saved back to the same path, and loaded again
            // for display. If the first load gives null, the save is skipped and the view gets
            // whatever the second load returns.
            Bitmap bitmap =  BitmapUtil.loadBitmapFromFile(avatarPath);
            if (bitmap!=null){
                BitmapUtil.saveBitmap(bitmap,avatarPath);
            }
            Bitmap cpBitmap =  BitmapUtil.loadBitmapFromFile(avatarPath);
            avatarView.setImageBitmap(cpBitmap);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.iv_close){
            dismiss();
        }else if(i == R.id.btn_back){
            // editUserInfoPresenter is null after onDestroy, so save clicks then do nothing.
            if (editUserInfoPresenter != null) {
                String nickName = nickNameEdit.getText().toString().trim();
                editUserInfoPresenter.updateProfile(nickName,avatarPath);
                showLoading(UIUtil.getString(getActivity(), R.string.app_user_update_loading), false);
            }
        }else if(i == R.id.iv_avatar){
            // The picker is shown on the child fragment manager, and its listener is attached
            // after showDialog.
            GetPictureWayDialog dialog = GetPictureWayDialog.newInstance();
            dialog.showDialog(getChildFragmentManager());
            dialog.setItemClickListener(pictureListener);
        }
    }

    OnClickItemViewListener pictureListener = new OnClickItemViewListener<RepairProblem>() {
        @Override
        public void onItemClick(BaseDialog dialog, int position, RepairProblem itemModel) {

            // Only the camera branch returns a uri. It is kept in imageUri for the crop in
            // onActivityResult.
            if(position == 0){
                //相机拍照
                imageUri = PictureUtils.takePhoto(getActivity(), UserInfoEditDialog.this,
                        REQUEST_CAMERA);
            }else{
                //相册查找
                PictureUtils.pickFromGallery(getActivity(), UserInfoEditDialog.this, REQUEST_GALLERY);
            }

            // The picker is closed after either choice.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in createPresenter.
        if (editUserInfoPresenter != null) {
            editUserInfoPresenter.destroy();
            editUserInfoPresenter = null;
        }
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_avatar).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        nickNameEdit = rootView.findViewById(R.id.et_nickName);
        // Any exception while pre-filling is printed and ignored, so the listener and animation
        // setup below still run.
        try{
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    nickNameEdit.setText(String.valueOf(userInfo.getNickname()));
                    // Places the cursor after the pre-filled name.
                    nickNameEdit.setSelection(nickNameEdit.getText().length());
                }
                ImageUtil.loadAvatar(getActivity(), userInfo.getAvatar(), avatarView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Tapping the root view hides the keyboard opened for the nickname field.
        if(getRootView()!=null){
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(getActivity(),nickNameEdit);
                }
            });
        }
        startSlideInAnimation(rootView);
    }

    @Override
    public void showError(BaseBean info) {
        // Hides the loading view shown by the save click, then shows the error tip. The dialog
        // stays open for another try.
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_edit_userinfol;
    }
}
