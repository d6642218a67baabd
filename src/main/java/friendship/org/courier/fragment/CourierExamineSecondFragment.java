/*
 * Collects a courier's qualification data and submits it in two requests: first a multipart upload
 * of both identity photos, then, only after that succeeds, the text fields with the ids of the
 * chosen area and company. The company list is fetched on demand and handed to a selection screen
 * whose result returns through onActivityResult. The area ids and text are written through the
 * static setters, and photos come back through OnResultPhoto into whichever image view was tapped.
 * The examination reply's status chooses between a completed and a refused fragment, and its
 * description is stored in OverallOperate.courierExamineName.
 */
package friendship.org.courier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.PhotoSelectFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.utils.XUtilsHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import friendship.org.courier.activity.CourierExamineSelectCompanyActivity;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;

/**
 * 资格审核资料:姓名、身份证号、服务区域、所属快递公司、身份证正反面照片;先上传照片再提交审核
 */
public class CourierExamineSecondFragment extends PhotoSelectFragment {

    /**
     * Request type tags for onPostcAsync; SELECT_COMPANY is instead the request code of the
     * company screen, checked in onActivityResult.
     */
    private static final int QUERY_COMPANY = 0;
    private static final int UPLOAD = 1;
    private static final int EXAMINE = 2;
    private static final int SELECT_COMPANY = 0x31;

    /**
     * Empty until an area is chosen; submit checks only addressText, and the three ids are sent as
     * they stand.
     */
    private String provinceId = "", cityId = "", areaId = "", addressText = "";
    private TextView addressView, companyView;
    private EditText nameView, identityView;
    private ImageView front, back;
    /** 正在选择的是哪一面 */
    private ImageView picking;
    /**
     * Paths of the chosen photos; both must be set before submit sends anything.
     */
    private String frontPath, backPath;
    /**
     * Set only from the company screen's result; while it is null, submit stops with a toast.
     */
    private ExpressCompanyEntity company;

    /**
     * Static setters and getters for the area ids, the area text and its view.
     */
    static void setProvinceId(CourierExamineSecondFragment fragment, String id) {
        fragment.provinceId = id;
    }

    static void setCityId(CourierExamineSecondFragment fragment, String id) {
        fragment.cityId = id;
    }

    static void setAreaId(CourierExamineSecondFragment fragment, String id) {
        fragment.areaId = id;
    }

    static TextView getAddressView(CourierExamineSecondFragment fragment) {
        return fragment.addressView;
    }

    static void setAddressText(CourierExamineSecondFragment fragment, String text) {
        fragment.addressText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A thread is started in onCreate, before onCreateView runs.
        new AddressInitThread(this).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned to the inherited view field before the findViewById calls below.
        view = inflater.inflate(R.layout.courier_examine_second_layout, container, false);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        nameView = (EditText) findViewById(R.id.courier_examine_name);
        identityView = (EditText) findViewById(R.id.courier_examine_identity);
        addressView = (TextView) findViewById(R.id.courier_examine_area);
        addressView.setOnClickListener(new CityPickerClickListener(this));
        companyView = (TextView) findViewById(R.id.courier_examine_company);
        companyView.setOnClickListener(this);
        front = (ImageView) findViewById(R.id.courier_examine_front);
        back = (ImageView) findViewById(R.id.courier_examine_back);
        front.setOnClickListener(this);
        back.setOnClickListener(this);
        findViewById(R.id.courier_examine_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                activityFinish();
                break;
            case R.id.courier_examine_company:
                // Each tap fetches the company list again.
                send(QUERY_COMPANY, "/lgc/list", new RequestParams());
                break;
            case R.id.courier_examine_front:
            case R.id.courier_examine_back:
                // Remembering the tapped view lets OnResultPhoto tell front from back.
                picking = (ImageView) v;
                doPickPhotoAction(v, this);
                break;
            case R.id.courier_examine_submit:
                // The checks run in order and stop at the first missing item; only when all pass
                // are the photos uploaded, and the text fields wait until the upload succeeds.
                if (XUtil.checkNull(nameView)) {
                    showToast(R.string.courier_input_name);
                } else if (XUtil.checkNull(identityView)) {
                    showToast(R.string.courier_input_identity);
                } else if (XUtil.checkNull(addressText)) {
                    showToast(R.string.please_input_sender_area_toast);
                } else if (company == null) {
                    showToast(R.string.please_select_express_company_toast);
                } else if (frontPath == null || backPath == null) {
                    showToast(R.string.courier_input_photos);
                } else {
                    RequestParams params = tokenParams();
                    // The files are added as body parameters, so they go out with the token in one
                    // request.
                    params.addBodyParameter("identityFront", new File(frontPath));
                    params.addBodyParameter("identityBack", new File(backPath));
                    send(UPLOAD, RequestPortConst.COURIER_UPLOADIDENTITY_REQUEST_NO, params);
                }
                break;
        }
    }

    private RequestParams tokenParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("courier_token", ""));
        return params;
    }

    private void send(int type, String path, RequestParams params) {
        showProgressDialog(R.string.request_net_progress_tv, false, null);
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, type, true)
                .send(RequestPortConst.FRIEND_SHIP_URL + path, params);
    }

    @Override
    public void OnResultPhoto(ArrayList<Photo> dataList) {
        // An empty result or no tapped view changes nothing; otherwise only the first photo is
        // used.
        if (dataList == null || dataList.isEmpty() || picking == null) {
            return;
        }
        String path = dataList.get(0).path;
        // Any tapped view other than front counts as the back side.
        if (picking == front) {
            frontPath = path;
        } else {
            backPath = path;
        }
        XUtilsHelp.display(picking, path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only SELECT_COMPANY is handled here; other request codes go on to the base class.
        if (requestCode == SELECT_COMPANY) {
            // A cancelled selection keeps the previous company.
            if (resultCode == Activity.RESULT_OK) {
                company = data.getParcelableExtra("single_company");
                companyView.setText(company.getName());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        if (!isSuccess) {
            return;
        }
        switch (type) {
            case QUERY_COMPANY:
                // The 'lgcList' array is copied into an ArrayList because
                // putParcelableArrayListExtra takes an ArrayList.
                List<ExpressCompanyEntity> list = new Gson().fromJson(
                        JsonParseUtil.getInstance().getArrayEntity(resultJsonString, "lgcList"),
                        new TypeToken<List<ExpressCompanyEntity>>() {
                        }.getType());
                Intent intent = new Intent(getContext(), CourierExamineSelectCompanyActivity.class);
                intent.putParcelableArrayListExtra("companys", new ArrayList<ExpressCompanyEntity>(list));
                qStartActivityForResult(intent, SELECT_COMPANY);
                break;
            case UPLOAD:
                // A successful upload triggers the examination request with a new token body; the
                // name and identity number are trimmed, and the area ids are sent as stored.
                RequestParams params = tokenParams();
                params.addBodyParameter("name", nameView.getText().toString().trim());
                params.addBodyParameter("identityNumber", identityView.getText().toString().trim());
                params.addBodyParameter("provinceId", provinceId);
                params.addBodyParameter("cityId", cityId);
                params.addBodyParameter("areaId", areaId);
                params.addBodyParameter("expressCompanyId", String.valueOf(company.getId()));
                send(EXAMINE, RequestPortConst.COURIER_REGISTEREXAMINE_REQUEST_NO, params);
                break;
            case EXAMINE:
                com.google.gson.JsonObject value = JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value");
                OverallOperate.courierExamineName = value.get("statusDes").getAsString();
                // Status 1 leads to the completed screen; any other value, for example 0 or 2,
                // leads to the refused screen.
                if (value.get("status").getAsInt() == 1) {
                    getFragmentActivity().onNextFragment(R.id.fragment_center, CourierExmineCompleteFragment.class);
                } else {
                    getFragmentActivity().onNextFragment(R.id.fragment_center, CourierExmineRefuseFragment.class);
                }
                break;
        }
    }
}
