/*
 * Wraps records fetched with ClientApi in OptDoctor and OptOrgan and checks their label arrays
 * index by index. The beans' setters are then used to show that the getters read the codes as they
 * currently stand.
 */
package elrabex.haoyishi.dao;

import static elrabex.haoyishi.ApiStub.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import elrabex.haoyishi.ApiStub;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.bean.DoctorBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coded fields of the stand-in's records read back as labels from the arrays and assets. */
@RunWith(RobolectricTestRunner.class)
public class CodeLabelsTest {
	@Rule
	public ApiStub api = new ApiStub();

	@Test
	public void doctorCodesReadAsLabels() {
		OptDoctor doctor = new OptDoctor(app(), ClientApi.getDoctorInfro(app(), "D20140002"));
		String[] base = doctor.getBaseInfro();
		assertEquals("女", base[3]);
		assertEquals("蒙古族", base[5]);
		assertEquals("硕士研究生", base[9]);
		assertEquals("硕士", base[10]);
		String[] work = doctor.getWorkInfroContents();
		assertArrayEquals(new String[] { "副职", "医师" }, new String[] { work[5], work[6] });
		assertEquals("主治医师", work[8]);
		assertEquals("兼职", work[10]);
		assertEquals("中医/中医专业", work[12]);
		assertEquals("中医科/针灸科", work[13]);
		assertEquals("医疗美容主诊医师资格证书", work[14]);

		DoctorBean bean = doctor.getDoctor();
		// Code 0000 reads as 无 and 03 as 妇产科. Practice scope 199 matches no entry and reads as an
		// empty string.
		bean.setCertificateType("0000");
		bean.setProfession("03");
		bean.setPracticeScope("199");
		assertEquals("无", doctor.getCertificateType());
		assertEquals("妇产科", doctor.getProfession());
		assertEquals("", doctor.getPracticeScope());
	}

	@Test
	public void institutionCodesReadAsLabels() {
		OptOrgan organ = new OptOrgan(app(), ClientApi.getOrganInfro(app(), "J20140001"));
		String[] base = organ.getBaseInfroContents();
		assertEquals("综合医院", base[4]);
		assertEquals("三级甲等", base[5]);
		assertEquals("华北/河北省/石家庄市/桥西区", organ.getAreaCode());
		// Area code 2029901 yields only the first two levels, 华东/浙江省, whereas the full code of
		// J20140001 gave four names.
		organ.getOrgan().setAreaCode("2029901");
		assertEquals("华东/浙江省", organ.getAreaCode());
	}
}
