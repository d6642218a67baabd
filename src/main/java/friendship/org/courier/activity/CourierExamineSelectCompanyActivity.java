/*
 * Shows the companies passed in under "companys" and returns the tapped one as the activity
 * result. onCreate blanks each company's title before handing the list to the adapter.
 * CompanyClickListener reads the same list by position, sets RESULT_OK with the entity and
 * finishes. The back button only finishes, leaving the default result.
 */
package friendship.org.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;

import java.util.ArrayList;
import java.util.List;

import friendship.org.main.R;
import friendship.org.user.adapter.UserQueryExpressageCompanyAdapter;
import friendship.org.user.data.ExpressCompanyEntity;

/**
 * 审核时选择所属的快递公司,选中的公司以single_company返回
 */
public class CourierExamineSelectCompanyActivity extends CompontUtilActivity {

    /**
     * The same list instance is displayed by the adapter and read on click, so their positions
     * match.
     */
    private ArrayList<ExpressCompanyEntity> companyList;

    static List<ExpressCompanyEntity> getCompanyList(CourierExamineSelectCompanyActivity activity) {
        return activity.companyList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_select_company_activity);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        // The extra must be present, since the loop below dereferences the list.
        companyList = getIntent().getParcelableArrayListExtra("companys");
        for (ExpressCompanyEntity company : companyList) {
            // Every title is blanked before display, and the returned entity carries the empty
            // title as well.
            company.setTitle("");
        }
        ListView list = (ListView) findViewById(R.id.select_company_id);
        list.setAdapter(new UserQueryExpressageCompanyAdapter(this, companyList));
        list.setOnItemClickListener(new CompanyClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_id_left) {
            finish();
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }

    /** 点中的公司以single_company交回 */
    private static class CompanyClickListener implements AdapterView.OnItemClickListener {
        /**
         * Strong reference to the owning activity, used to read the list and finish with a result.
         */
        final CourierExamineSelectCompanyActivity activity;

        CompanyClickListener(CourierExamineSelectCompanyActivity activity) {
            this.activity = activity;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the company list directly, so the list must stay in the order shown.
            ExpressCompanyEntity entity = CourierExamineSelectCompanyActivity.getCompanyList(this.activity).get(position);
            Intent intent = new Intent();
            intent.putExtra("single_company", entity);
            // The chosen company goes back under "single_company".
            this.activity.setResult(RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
