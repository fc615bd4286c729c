/*
 * Builds the technician's invite link from the server base and the stored user id. It shows the
 * link as text and draws it as a QR bitmap with ZXing. There is no presenter, and all of this work
 * runs in initViews.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 邀请有奖：显示技师邀请链接及其二维码
 */
public class QRCodeActivity extends BaseActivity {

    ImageView qrImg;
    TextView linkTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "邀请有奖");
        qrImg = findViewById(R.id.qr_img);
        linkTv = findViewById(R.id.link_tv);
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        // For example, an id of 42 gives the base followed by "/invite?uid=42".
        String link = UrlAddress.URL + "/invite?uid=" + id;
        linkTv.setText(link);
        try {
            // 600 is the requested side in pixels. If encoding throws, the image stays empty while
            // the link text still shows.
            qrImg.setImageBitmap(createQRCode(link, 600));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each matrix cell into one ARGB pixel, black when set and white when clear, stored row
     * by row.
     */
    private Bitmap createQRCode(String content, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: at width 600, cell x=5, y=2 lands at 2*600+5 = 1205.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
