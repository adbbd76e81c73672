package elrabex.haoyishi.activity;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class array {
        public static final int assess=0x7f050016;

        public static final int certificate_type=0x7f050014;
        public static final int depart_manger=0x7f050005;

        //医生个人参数
        public static final int docoter_degree=0x7f05000a;
        public static final int docotor_contact_infro=0x7f050007;
        public static final int docter_base_infro=0x7f050006;
        public static final int docter_grade=0x7f05000b;
        public static final int docter_job_situa=0x7f05000e;
        public static final int docter_job_title=0x7f05000d;
        public static final int docter_position=0x7f05000c;
        public static final int docter_work_infro=0x7f050008;
        public static final int job_class=0x7f05000f;
        public static final int job_class_clinical=0x7f050010;
        public static final int job_class_common=0x7f050013;
        public static final int job_class_mouth=0x7f050012;
        public static final int job_class_zhongyi=0x7f050011;

        //机构基本信息
        public static final int organ_base_infro=0x7f050000;
        public static final int organ_constitu=0x7f050004;
        public static final int organ_contact=0x7f050003;
        public static final int organ_grade=0x7f050002;
        public static final int organ_type=0x7f050001;
        public static final int record_school=0x7f050009;
        public static final int sex=0x7f050015;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bule_light=0x7f060004;
        public static final int bule_text=0x7f060002;
        public static final int dark_red=0x7f060001;
        public static final int light_red=0x7f060000;
        public static final int orange_light=0x7f060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int add_bar_bg=0x7f020000;
        public static final int add_def=0x7f020001;
        public static final int add_pre=0x7f020002;
        public static final int arrow=0x7f020003;
        public static final int back_def=0x7f020004;
        public static final int back_pre=0x7f020005;
        public static final int bg=0x7f020006;
        public static final int bg_assess=0x7f020007;
        public static final int bg_home=0x7f020008;
        public static final int box_bg=0x7f020009;
        public static final int box_bg_def=0x7f02000a;
        public static final int btn_add=0x7f02000b;
        public static final int btn_back=0x7f02000c;
        public static final int btn_bg=0x7f02000d;
        public static final int btn_carmer=0x7f02000e;
        public static final int btn_carmer_def=0x7f02000f;
        public static final int btn_carmer_pre=0x7f020010;
        public static final int btn_def=0x7f020011;
        public static final int btn_doctor=0x7f020012;
        public static final int btn_doctor_def=0x7f020013;
        public static final int btn_doctor_pre=0x7f020014;
        public static final int btn_organ=0x7f020015;
        public static final int btn_organ_def=0x7f020016;
        public static final int btn_organ_pre=0x7f020017;
        public static final int btn_pre=0x7f020018;
        public static final int btn_save=0x7f020019;
        public static final int cut_line=0x7f02001a;
        public static final int cut_line_def=0x7f02001b;
        public static final int dialog_imag_bg=0x7f02001c;
        public static final int dot=0x7f02001d;
        public static final int dot_c=0x7f02001e;
        public static final int dot_d=0x7f02001f;
        public static final int edit_box=0x7f020020;
        public static final int eidit_big_bg=0x7f020021;
        public static final int guide_four=0x7f020022;
        public static final int guide_one=0x7f020023;
        public static final int guide_three=0x7f020024;
        public static final int guide_two=0x7f020025;
        public static final int home_item_bg=0x7f020026;
        public static final int ic_launcher=0x7f020027;
        public static final int icon_call=0x7f020028;
        public static final int icon_mail=0x7f020029;
        public static final int image_doctor=0x7f02002a;
        public static final int image_organ=0x7f02002b;
        public static final int item_bg=0x7f02002c;
        public static final int item_bg_def=0x7f02002d;
        public static final int list_selector=0x7f02002e;
        public static final int loading_bg=0x7f02002f;
        public static final int login_bg=0x7f020030;
        public static final int save_def=0x7f020031;
        public static final int save_pre=0x7f020032;
        public static final int tab_assess=0x7f020033;
        public static final int tab_base=0x7f020034;
        public static final int tab_msg=0x7f020035;
        public static final int tab_news=0x7f020036;
        public static final int tab_server=0x7f020037;
        public static final int tab_set=0x7f020038;
        public static final int top=0x7f020039;
        public static final int welcome_bg=0x7f02003a;
    }
    public static final class id {
        public static final int dialog_choice_img_cancel=0x7f0a0002;
        public static final int dialog_choice_img_frame=0x7f0a0004;
        public static final int dialog_choice_img_img=0x7f0a0005;
        public static final int dialog_choice_img_line1=0x7f0a0003;
        public static final int dialog_choice_img_line2=0x7f0a0000;
        public static final int dialog_choice_img_ok=0x7f0a0001;
        public static final int diaolog_select_img_carmer=0x7f0a0008;
        public static final int diaolog_select_img_local=0x7f0a0007;
        public static final int item_home_tab_img=0x7f0a0009;
        public static final int item_home_tab_txt=0x7f0a000a;
        public static final int item_infro_tex_content=0x7f0a000c;
        public static final int item_infro_tex_title=0x7f0a000b;
        public static final int item_list_txt=0x7f0a000d;
        public static final int item_map_list_txt_content=0x7f0a000f;
        public static final int item_map_list_txt_title=0x7f0a000e;
        public static final int progressBar1=0x7f0a0006;
        public static final int tab_navigation_bar_back=0x7f0a0010;
        public static final int tab_navigation_bar_done=0x7f0a0013;
        public static final int tab_navigation_bar_pro=0x7f0a0012;
        public static final int tab_navigation_bar_title=0x7f0a0011;
        public static final int view_custom_service_top_bar=0x7f0a0014;
        public static final int view_custom_service_txt_call=0x7f0a0015;
        public static final int view_custom_service_txt_mail=0x7f0a0016;
        public static final int view_department_manger_btn_add=0x7f0a0018;
        public static final int view_department_manger_edit_edit=0x7f0a0017;
        public static final int view_department_manger_list_list=0x7f0a0019;
        public static final int view_docter_back_edit_backup=0x7f0a001c;
        public static final int view_docter_back_edit_descrip=0x7f0a001b;
        public static final int view_doctor_assess_list=0x7f0a001a;
        public static final int view_doctor_home_bar_top=0x7f0a001d;
        public static final int view_doctor_home_tab_assess=0x7f0a0020;
        public static final int view_doctor_home_tab_base=0x7f0a001e;
        public static final int view_doctor_home_tab_msg=0x7f0a0021;
        public static final int view_doctor_home_tab_news=0x7f0a001f;
        public static final int view_doctor_home_tab_server=0x7f0a0022;
        public static final int view_doctor_home_tab_set=0x7f0a0023;
        public static final int view_guide_four_btn=0x7f0a0034;
        public static final int view_guide_line=0x7f0a0033;
        public static final int view_guide_pager=0x7f0a0032;
        public static final int view_infro_list_list_option=0x7f0a0036;
        public static final int view_infro_list_topBar=0x7f0a0035;
        public static final int view_login_btn_login=0x7f0a003b;
        public static final int view_login_edit_id=0x7f0a0039;
        public static final int view_login_edit_pwd=0x7f0a003a;
        public static final int view_login_img_log=0x7f0a0038;
        public static final int view_login_top_bar=0x7f0a0037;
        public static final int view_message_content=0x7f0a003e;
        public static final int view_message_title=0x7f0a003d;
        public static final int view_message_top_bar=0x7f0a003c;
        public static final int view_news_list_list=0x7f0a0041;
        public static final int view_news_list_top_bar=0x7f0a0040;
        public static final int view_news_web=0x7f0a003f;
        public static final int view_option_datapick_edit=0x7f0a0042;
        public static final int view_option_datapicker_data=0x7f0a0043;
        public static final int view_option_edit_btn_done=0x7f0a0045;
        public static final int view_option_edit_edit=0x7f0a0044;
        public static final int view_option_list_list=0x7f0a0046;
        public static final int view_option_muliti_edit=0x7f0a0047;
        public static final int view_option_muliti_lay=0x7f0a0048;
        public static final int view_organ_home_ima_image=0x7f0a004a;
        public static final int view_organ_home_lay_base=0x7f0a004b;
        public static final int view_organ_home_lay_constitu=0x7f0a004e;
        public static final int view_organ_home_lay_depart=0x7f0a0054;
        public static final int view_organ_home_lay_imag=0x7f0a0049;
        public static final int view_organ_home_lay_introduce=0x7f0a0051;
        public static final int view_organ_home_pro_base=0x7f0a004c;
        public static final int view_organ_home_pro_constitu=0x7f0a004f;
        public static final int view_organ_home_pro_depart=0x7f0a0055;
        public static final int view_organ_home_pro_introduce=0x7f0a0052;
        public static final int view_organ_home_txt_base_percent=0x7f0a004d;
        public static final int view_organ_home_txt_consitu_percent=0x7f0a0050;
        public static final int view_organ_home_txt_depart_percent=0x7f0a0056;
        public static final int view_organ_home_txt_introduce_percent=0x7f0a0053;
        public static final int view_organ_introduce_edit_back=0x7f0a0058;
        public static final int view_organ_introduce_edit_introduce=0x7f0a0057;
        public static final int view_personal_home_img_image=0x7f0a0025;
        public static final int view_personal_home_lay_back=0x7f0a002f;
        public static final int view_personal_home_lay_base=0x7f0a0026;
        public static final int view_personal_home_lay_contact=0x7f0a0029;
        public static final int view_personal_home_lay_imag=0x7f0a0024;
        public static final int view_personal_home_lay_work=0x7f0a002c;
        public static final int view_personal_home_pro_back=0x7f0a0030;
        public static final int view_personal_home_pro_base=0x7f0a0027;
        public static final int view_personal_home_pro_contact=0x7f0a002a;
        public static final int view_personal_home_pro_work=0x7f0a002d;
        public static final int view_personal_home_txt_pro_back=0x7f0a0031;
        public static final int view_personal_home_txt_pro_base=0x7f0a0028;
        public static final int view_personal_home_txt_pro_contact=0x7f0a002b;
        public static final int view_personal_home_txt_pro_work=0x7f0a002e;
        public static final int view_search_list=0x7f0a005a;
        public static final int view_search_top_bar=0x7f0a0059;
        public static final int view_select_login_btn_organ=0x7f0a005b;
        public static final int view_select_login_btn_personal=0x7f0a005c;
    }
    public static final class layout {
        public static final int dialog_choice_img=0x7f030000;
        public static final int dialog_loging=0x7f030001;
        public static final int dialog_select_img=0x7f030002;
        public static final int item_home_tab=0x7f030003;
        public static final int item_infro=0x7f030004;
        public static final int item_list=0x7f030005;
        public static final int item_map_list=0x7f030006;
        public static final int tab_navigation_bar=0x7f030007;
        public static final int view_custom_service=0x7f030008;
        public static final int view_department_manger=0x7f030009;
        public static final int view_doctor_assess=0x7f03000a;
        public static final int view_doctor_back=0x7f03000b;
        public static final int view_doctor_home=0x7f03000c;
        public static final int view_doctor_infro=0x7f03000d;
        public static final int view_guide=0x7f03000e;
        public static final int view_guide_four=0x7f03000f;
        public static final int view_guide_one=0x7f030010;
        public static final int view_guide_three=0x7f030011;
        public static final int view_guide_two=0x7f030012;
        public static final int view_infro_list=0x7f030013;
        public static final int view_login=0x7f030014;
        public static final int view_message=0x7f030015;
        public static final int view_news=0x7f030016;
        public static final int view_news_list=0x7f030017;
        public static final int view_option_datapick=0x7f030018;
        public static final int view_option_edit=0x7f030019;
        public static final int view_option_list=0x7f03001a;
        public static final int view_option_muliti=0x7f03001b;
        public static final int view_organ_home=0x7f03001c;
        public static final int view_organ_introduce=0x7f03001d;
        public static final int view_search=0x7f03001e;
        public static final int view_select_login=0x7f03001f;
        public static final int view_welcome=0x7f030020;
    }
    public static final class string {


        public static final int add=0x7f080018;
        public static final int app_name=0x7f080000;
        public static final int back=0x7f080014;
        public static final int backup=0x7f080015;

        public static final int base_infro=0x7f08001f;

        public static final int call=0x7f080025;
        public static final int client_time_out=0x7f08000b;
        public static final int contact_infro=0x7f080020;

        public static final int d_tab_base=0x7f08000c;

        public static final int d_tab_msg=0x7f08000f;
        public static final int d_tab_news=0x7f08000d;
        public static final int d_tab_score=0x7f08000e;
        public static final int d_tab_server=0x7f080010;
        public static final int depart_hin=0x7f08001c;
        public static final int depart_manger=0x7f08001b;
        public static final int doctor_back_display=0x7f080024;
        public static final int doctor_login=0x7f080011;
        public static final int doctor_register=0x7f080007;
        public static final int doctor_work_display=0x7f080023;
        public static final int done=0x7f080017;
        public static final int enter_id=0x7f080009;
        public static final int enter_pwd=0x7f08000a;
        public static final int imag_from=0x7f080006;

        public static final int introduce_infro=0x7f080022;
        public static final int login=0x7f080003;
        public static final int mail=0x7f080026;
        public static final int organ=0x7f080001;
        public static final int organ_Login=0x7f080012;
        public static final int organ_constitu=0x7f080019;
        public static final int organ_imag_upload=0x7f080004;
        public static final int organ_introdece_back_dis=0x7f08001e;
        public static final int organ_introduce=0x7f08001a;
        public static final int organ_introduce_dis=0x7f08001d;
        public static final int organ_register=0x7f080008;
        public static final int personal=0x7f080002;
        public static final int personal_imag_uplod=0x7f080005;
        public static final int serter=0x7f080013;
        public static final int work_descrip=0x7f080016;
        public static final int work_infro=0x7f080021;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MyDialogStyle=0x7f090002;
    }
}
