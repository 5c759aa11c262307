package com.dralaria.exercisemap;

public final class R {
    public static final class array {
        public static final int activityTypes=0x7f070001;
        public static final int inputTypes=0x7f070000;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int black=0x7f04000b;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040013;
        public static final int common_signin_btn_text_light=0x7f040014;
        public static final int darkGray=0x7f04000e;
        public static final int dayColor=0x7f040011;
        public static final int divider=0x7f04000c;
        public static final int lightBlue=0x7f04000d;
        public static final int lightGreen=0x7f04000f;
        public static final int selected=0x7f040012;
        public static final int settingsHeading=0x7f040010;
        public static final int white=0x7f04000a;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int addmanually=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int avgandcalbg=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int button=0x7f020005;
        public static final int button01=0x7f020006;
        public static final int button01up=0x7f020007;
        public static final int button03=0x7f020008;
        public static final int button03up=0x7f020009;
        public static final int common_signin_btn_icon_dark=0x7f02000a;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000e;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000f;
        public static final int common_signin_btn_icon_focus_light=0x7f020010;
        public static final int common_signin_btn_icon_light=0x7f020011;
        public static final int common_signin_btn_icon_normal_dark=0x7f020012;
        public static final int common_signin_btn_icon_normal_light=0x7f020013;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020014;
        public static final int common_signin_btn_icon_pressed_light=0x7f020015;
        public static final int common_signin_btn_text_dark=0x7f020016;
        public static final int common_signin_btn_text_disabled_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020019;
        public static final int common_signin_btn_text_disabled_light=0x7f02001a;
        public static final int common_signin_btn_text_focus_dark=0x7f02001b;
        public static final int common_signin_btn_text_focus_light=0x7f02001c;
        public static final int common_signin_btn_text_light=0x7f02001d;
        public static final int common_signin_btn_text_normal_dark=0x7f02001e;
        public static final int common_signin_btn_text_normal_light=0x7f02001f;
        public static final int common_signin_btn_text_pressed_dark=0x7f020020;
        public static final int common_signin_btn_text_pressed_light=0x7f020021;
        public static final int currentsection=0x7f020022;
        public static final int datebg=0x7f020023;
        public static final int distance=0x7f020024;
        public static final int distancebg=0x7f020025;
        public static final int distanceselected=0x7f020026;
        public static final int dots=0x7f020027;
        public static final int fast=0x7f020028;
        public static final int fastselected=0x7f020029;
        public static final int footerbg=0x7f02002a;
        public static final int greenbtn=0x7f02002b;
        public static final int headerbg=0x7f02002c;
        public static final int headerbutton=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int icon_activities=0x7f02002f;
        public static final int icon_activities_select=0x7f020030;
        public static final int icon_check=0x7f020031;
        public static final int icon_left=0x7f020032;
        public static final int icon_pause=0x7f020033;
        public static final int icon_play=0x7f020034;
        public static final int icon_right=0x7f020035;
        public static final int icon_setting=0x7f020036;
        public static final int icon_setting_select=0x7f020037;
        public static final int icon_start=0x7f020038;
        public static final int icon_start_select=0x7f020039;
        public static final int icon_stop=0x7f02003a;
        public static final int list_bg=0x7f02003b;
        public static final int map_but=0x7f02003c;
        public static final int minus=0x7f02003d;
        public static final int monthlayoutbg=0x7f02003e;
        public static final int newworkouteditbg=0x7f02003f;
        public static final int plus=0x7f020040;
        public static final int remove=0x7f020041;
        public static final int slow=0x7f020042;
        public static final int slowselected=0x7f020043;
        public static final int start_activity=0x7f020044;
        public static final int startactivitydisable=0x7f020045;
        public static final int steady=0x7f020046;
        public static final int steadyselected=0x7f020047;
        public static final int textbox=0x7f020048;
        public static final int time=0x7f020049;
        public static final int timer=0x7f02004a;
        public static final int timerbg=0x7f02004b;
        public static final int timeselected=0x7f02004c;
        public static final int workout_but=0x7f02004d;
    }
    public static final class id {
        public static final int Button01=0x7f050011;
        public static final int ImageView01=0x7f050014;
        public static final int ImageView02=0x7f0500a2;
        public static final int ImageView03=0x7f0500a9;
        public static final int LinearLayout02=0x7f050036;
        public static final int LinearLayout1=0x7f0500ac;
        public static final int SeekBar01=0x7f05008d;
        public static final int SeekBar02=0x7f050093;
        public static final int SeekBar03=0x7f05008a;
        public static final int SeekBar04=0x7f050097;
        public static final int SeekBar05=0x7f05009d;
        public static final int TextView01=0x7f05002a;
        public static final int TextView02=0x7f050033;
        public static final int TextView03=0x7f05004e;
        public static final int TextView04=0x7f05002c;
        public static final int TextView05=0x7f05005e;
        public static final int TextView06=0x7f050030;
        public static final int TextView07=0x7f05009a;
        public static final int TextView08=0x7f05008e;
        public static final int TextView09=0x7f05008b;
        public static final int TextView10=0x7f050094;
        public static final int TextView11=0x7f050098;
        public static final int TextView12=0x7f05009e;
        public static final int ToggleButton01=0x7f050026;
        public static final int btnActivitiesDone=0x7f050007;
        public static final int btnActivitiesEdit=0x7f050006;
        public static final int btnAddNewSectionDone=0x7f050012;
        public static final int btnAddSectionRemove=0x7f05001e;
        public static final int btnManualEntrySaveActivity=0x7f05005f;
        public static final int btnNPickCancel=0x7f050084;
        public static final int btnNPickFirstMinus=0x7f050078;
        public static final int btnNPickFirstPlush=0x7f050076;
        public static final int btnNPickSecondMinus=0x7f05007c;
        public static final int btnNPickSecondPlush=0x7f05007a;
        public static final int btnNPickSet=0x7f050083;
        public static final int btnNPickThirdMinus=0x7f050081;
        public static final int btnNPickThirdPlush=0x7f05007f;
        public static final int btnNewActivityAddManually=0x7f0500ab;
        public static final int btnNewActivityStart=0x7f0500aa;
        public static final int btnSettingsGenderFemale=0x7f050096;
        public static final int btnSettingsGenderMale=0x7f050095;
        public static final int btnworkoutEditDone=0x7f0500b9;
        public static final int btnworkoutedit=0x7f0500b8;
        public static final int btnworkoutsDone=0x7f05001f;
        public static final int editText1=0x7f050055;
        public static final int edtNPickFirst=0x7f050077;
        public static final int edtNPickSecond=0x7f05007b;
        public static final int edtNPickThird=0x7f050080;
        public static final int etAddNewWorkoutWorkoutTitle=0x7f050020;
        public static final int etManualEntryCalories=0x7f05005d;
        public static final int etManualEntryDistance=0x7f05005b;
        public static final int etSettingsWeight=0x7f05009b;
        public static final int flDisplayActivityMap=0x7f050045;
        public static final int flNewActivityMap=0x7f050066;
        public static final int hybrid=0x7f050004;
        public static final int iDisplayActivityNext=0x7f05004d;
        public static final int imageView1=0x7f050010;
        public static final int imageView4=0x7f050016;
        public static final int ivActivitiesInflaterRemoveActivity=0x7f05000a;
        public static final int ivAddNewSectionFast=0x7f050017;
        public static final int ivAddNewSectionSlow=0x7f050013;
        public static final int ivAddNewSectionSteady=0x7f050015;
        public static final int ivDisplayActivityPrevious=0x7f05004c;
        public static final int ivDistanceChecked=0x7f050039;
        public static final int ivNewActivityNext=0x7f05006f;
        public static final int ivNewActivityPauseOrResume=0x7f050071;
        public static final int ivNewActivityPrevious=0x7f05006e;
        public static final int ivNewActivityStop=0x7f050070;
        public static final int ivOnDemandOnlyChecked=0x7f050034;
        public static final int ivTabMainActivities=0x7f0500ae;
        public static final int ivTabMainSettings=0x7f0500b0;
        public static final int ivTabMainStart=0x7f0500af;
        public static final int ivTimeChecked=0x7f050037;
        public static final int ivTimeOrDistanceListInflaterSelectedTime=0x7f0500b4;
        public static final int ivTypeListInflaterSelectedType=0x7f050054;
        public static final int ivworkoutListInflaterDelete=0x7f0500b5;
        public static final int ivworkoutListInflaterGo=0x7f0500b7;
        public static final int linearLayout1=0x7f050073;
        public static final int linearLayout3=0x7f050072;
        public static final int linearLayout4=0x7f050082;
        public static final int llActivitieslist=0x7f050009;
        public static final int llAddNewSectionDistance=0x7f05001c;
        public static final int llAddNewSectionTime=0x7f05001a;
        public static final int llAddNewWorkoutAddSections=0x7f050021;
        public static final int llAddNewWorkoutsSectionList=0x7f050024;
        public static final int llAddSectionTimeOrDistance=0x7f050018;
        public static final int llAudioTimingDistanceSepretor=0x7f05003e;
        public static final int llAudioTimingDistanceToAdd=0x7f05003d;
        public static final int llAudioTimingSetInterval=0x7f05003a;
        public static final int llAudioTimingTotalIntervalTime=0x7f05003b;
        public static final int llAudioTimingTotalintervalDistance=0x7f05003f;
        public static final int llDisplayActivityDistance=0x7f050047;
        public static final int llHours=0x7f050074;
        public static final int llMain=0x7f050087;
        public static final int llManualEntryCalories=0x7f05005c;
        public static final int llManualEntryDistance=0x7f05005a;
        public static final int llManualEntryDuration=0x7f050058;
        public static final int llManualentryDateTime=0x7f050056;
        public static final int llMinutes=0x7f05007d;
        public static final int llNewAcitvity=0x7f05009f;
        public static final int llNewActivityActivityType=0x7f0500a3;
        public static final int llNewActivityDistance=0x7f050068;
        public static final int llNewActivityInputType=0x7f0500a0;
        public static final int llNewActivityPlayList=0x7f0500a5;
        public static final int llNewActivityWorkout=0x7f0500a7;
        public static final int llNewActivityWorkoutList=0x7f05006c;
        public static final int llOnDemandOnly=0x7f050032;
        public static final int llSectionInflaterMain=0x7f050085;
        public static final int llSetDisatnceInterval=0x7f050038;
        public static final int llSetTimeInterval=0x7f050035;
        public static final int llSettingsAudioCues=0x7f050089;
        public static final int llSettingsAudioTiming=0x7f05008c;
        public static final int llSettingsBirthDate=0x7f050091;
        public static final int llSettingsWeight=0x7f050099;
        public static final int llTabMainContent=0x7f0500ad;
        public static final int llTypeShuffle=0x7f050050;
        public static final int llWorkoutsAddNewWorkouts=0x7f0500ba;
        public static final int llWorkoutsRepeat=0x7f050025;
        public static final int lvDisplayActivitySectionList=0x7f05004b;
        public static final int lvInputOrActivityTypesList=0x7f050052;
        public static final int lvTimeOrDistanceList=0x7f0500b2;
        public static final int lvWorkoutList=0x7f05006d;
        public static final int lvWorkoutsList=0x7f0500bb;
        public static final int map=0x7f050046;
        public static final int map2=0x7f050067;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int satellite=0x7f050002;
        public static final int scrollView1=0x7f050008;
        public static final int skBSettingsAudioVolume=0x7f05008f;
        public static final int tbAudioCuesAvgPaceOnOrOff=0x7f05002f;
        public static final int tbAudioCuesDistanceOnOrOff=0x7f05002e;
        public static final int tbAudioCuesPauseOnOrOff=0x7f050031;
        public static final int tbAudioCuesTimeOnOrOff=0x7f05002d;
        public static final int tbPlaylistSuffleOnOrOff=0x7f050051;
        public static final int tbWorkoutcooldownonoroff=0x7f05002b;
        public static final int tbWorkoutwarmuponoroff=0x7f050029;
        public static final int terrain=0x7f050003;
        public static final int textView1=0x7f050005;
        public static final int textView2=0x7f050022;
        public static final int textView3=0x7f05001b;
        public static final int textView4=0x7f05001d;
        public static final int textView5=0x7f050028;
        public static final int textView6=0x7f05009c;
        public static final int toggleButton2=0x7f050023;
        public static final int tvActivitiesInflaterDate=0x7f05000d;
        public static final int tvActivitiesInflaterDayName=0x7f05000b;
        public static final int tvActivitiesInflaterDistance=0x7f05000e;
        public static final int tvActivitiesInflaterMonthName=0x7f05000c;
        public static final int tvActivitiesInflaterTotalTime=0x7f05000f;
        public static final int tvAddNewSectionTimeOrDistance=0x7f050019;
        public static final int tvAudioTimingIntervalDistance=0x7f050040;
        public static final int tvAudioTimingIntervalTime=0x7f05003c;
        public static final int tvDisplayActivityAvg=0x7f050043;
        public static final int tvDisplayActivityCaloriesDecrease=0x7f050044;
        public static final int tvDisplayActivityDate=0x7f050041;
        public static final int tvDisplayActivityDistanceInflaterCurrentPace=0x7f050049;
        public static final int tvDisplayActivityDistanceInflaterDistance=0x7f050048;
        public static final int tvDisplayActivityDistanceInflaterMaxPace=0x7f05004a;
        public static final int tvDisplayActivityTime=0x7f050042;
        public static final int tvInputOrActivityTypeHeader=0x7f05004f;
        public static final int tvManualEntryDuration=0x7f050059;
        public static final int tvManualentryDateTime=0x7f050057;
        public static final int tvMonthInflaterMonthName=0x7f050060;
        public static final int tvNewActivityActivityType=0x7f0500a4;
        public static final int tvNewActivityAvg=0x7f050064;
        public static final int tvNewActivityCaloriesDecrease=0x7f050065;
        public static final int tvNewActivityDistanceInflaterCurrentPace=0x7f05006a;
        public static final int tvNewActivityDistanceInflaterDistance=0x7f050069;
        public static final int tvNewActivityDistanceInflaterMaxPace=0x7f05006b;
        public static final int tvNewActivityInputType=0x7f0500a1;
        public static final int tvNewActivityPlayList=0x7f0500a6;
        public static final int tvNewActivityTime=0x7f050063;
        public static final int tvNewActivityWorkout=0x7f0500a8;
        public static final int tvSectionsInflaterSectionName=0x7f050086;
        public static final int tvSelectedWorkoutListInflaterSection=0x7f050088;
        public static final int tvSettingsAudioVolumePersentage=0x7f050090;
        public static final int tvSettingsBirthDate=0x7f050092;
        public static final int tvSpeed=0x7f050062;
        public static final int tvTimeOrDistanceHeading=0x7f0500b1;
        public static final int tvTimeOrDistanceListInflaterTime=0x7f0500b3;
        public static final int tvTotalDistance=0x7f050061;
        public static final int tvTypeListInflaterTypeName=0x7f050053;
        public static final int tvWorkoutInflaterName=0x7f0500b6;
        public static final int tvWorkoutsRepeatType=0x7f050027;
        public static final int txtNPickFirst=0x7f050075;
        public static final int txtNPickSecond=0x7f050079;
        public static final int txtNPickThird=0x7f05007e;
    }
    public static final class layout {
        public static final int activities=0x7f030000;
        public static final int activitiesinflater=0x7f030001;
        public static final int addnewsection=0x7f030002;
        public static final int addnewworkout=0x7f030003;
        public static final int audiocues=0x7f030004;
        public static final int audiotiming=0x7f030005;
        public static final int displayactivity=0x7f030006;
        public static final int inputoractivitytype=0x7f030007;
        public static final int inputoractivitytypeslistinflater=0x7f030008;
        public static final int manualentry=0x7f030009;
        public static final int monthinflater=0x7f03000a;
        public static final int my_location_demo=0x7f03000b;
        public static final int newactivity=0x7f03000c;
        public static final int newactivitydistanceinflater=0x7f03000d;
        public static final int numberpickerdialog=0x7f03000e;
        public static final int sectioninflater=0x7f03000f;
        public static final int selectedworkoutinflater=0x7f030010;
        public static final int settings=0x7f030011;
        public static final int startactivity=0x7f030012;
        public static final int tabmain=0x7f030013;
        public static final int timeordistance=0x7f030014;
        public static final int timeordistancelistinflater=0x7f030015;
        public static final int workoutlistinflater=0x7f030016;
        public static final int workouts=0x7f030017;
    }
    public static final class string {
        public static final int activity=0x7f060018;
        public static final int activityType=0x7f06001d;
        public static final int addManually=0x7f060022;
        public static final int addNewWorkout=0x7f06004f;
        public static final int addSection=0x7f060046;
        public static final int app_name=0x7f060015;
        public static final int audioCues=0x7f060035;
        public static final int audioSettings=0x7f060034;
        public static final int audioTiming=0x7f060036;
        public static final int audioVolume=0x7f060037;
        public static final int auth_client_availability_notification_title=0x7f06000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f060010;
        public static final int auth_client_requested_by_msg=0x7f060011;
        public static final int avgPace=0x7f060040;
        public static final int avgTitle=0x7f060033;
        public static final int birthDate=0x7f060039;
        public static final int cal=0x7f060031;
        public static final int calories=0x7f06002f;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_unknown_issue=0x7f060009;
        public static final int common_google_play_services_unsupported_text=0x7f06000b;
        public static final int common_google_play_services_unsupported_title=0x7f06000a;
        public static final int common_google_play_services_update_button=0x7f06000c;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f06000d;
        public static final int common_signin_button_text_long=0x7f06000e;
        public static final int coolDown=0x7f060049;
        public static final int currentPace=0x7f06004b;
        public static final int cycling=0x7f060028;
        public static final int delete=0x7f060050;
        public static final int distance=0x7f06002e;
        public static final int distance2=0x7f06003f;
        public static final int distanceCapital=0x7f06004a;
        public static final int done=0x7f06002b;
        public static final int duration=0x7f06002d;
        public static final int edit=0x7f06001a;
        public static final int female=0x7f06003c;
        public static final int gender=0x7f06003a;
        public static final int gps=0x7f060024;
        public static final int hello_world=0x7f060016;
        public static final int inputType=0x7f06001c;
        public static final int km=0x7f060030;
        public static final int kmCapital=0x7f06004c;
        public static final int lbs=0x7f06003e;
        public static final int location_client_ulr_inactive_age_under_13=0x7f060012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f060013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f060014;
        public static final int male=0x7f06003b;
        public static final int manual=0x7f060025;
        public static final int manualEntry=0x7f06002c;
        public static final int maxPace=0x7f06004e;
        public static final int newActivity=0x7f060023;
        public static final int none=0x7f060029;
        public static final int onDemandOnly=0x7f060042;
        public static final int pauseResume=0x7f060041;
        public static final int personalSettings=0x7f060038;
        public static final int playlist=0x7f06001e;
        public static final int repeat=0x7f060047;
        public static final int running=0x7f060027;
        public static final int saveActivity=0x7f060021;
        public static final int selectworkouts=0x7f060045;
        public static final int setInterval=0x7f060043;
        public static final int settings=0x7f060017;
        public static final int shuffle=0x7f06002a;
        public static final int speed=0x7f06004d;
        public static final int start=0x7f060019;
        public static final int startActivity=0x7f060020;
        public static final int time=0x7f060032;
        public static final int today=0x7f06001b;
        public static final int walking=0x7f060026;
        public static final int warmup=0x7f060048;
        public static final int weight=0x7f06003d;
        public static final int workout=0x7f06001f;
        public static final int workoutsHeader=0x7f060044;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f080001;
        public static final int headerButtonStyle=0x7f080008;
        public static final int headerStyle=0x7f080003;
        public static final int mediumBoldBlackText=0x7f080005;
        public static final int mediumBoldBlueText=0x7f080007;
        public static final int mediumBoldWhiteText=0x7f080004;
        public static final int mediumSimpleBlueText=0x7f080006;
        public static final int normalButtonStyle=0x7f080009;
        public static final int smallWhiteTextStyle=0x7f080002;
    }
    public static final class styleable {
        /**
            <p>This symbol is the offset where the {@link com.dralaria.exercisemap.R.attr#mapType}
            attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        /**
         Includes the following attributes:</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <tr><th>Attribute</th><th>Description</th></tr>
        <tr><td><code>{@link #MapAttrs_cameraBearing com.dralaria.exercisemap:cameraBearing}</code></td><td> </td></tr>
        <tr><td><code>{@link #MapAttrs_cameraTargetLat com.dralaria.exercisemap:cameraTargetLat}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_cameraTargetLng com.dralaria.exercisemap:cameraTargetLng}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_cameraTilt com.dralaria.exercisemap:cameraTilt}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_cameraZoom com.dralaria.exercisemap:cameraZoom}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_mapType com.dralaria.exercisemap:mapType}</code></td><td> </td></tr>
        <tr><td><code>{@link #MapAttrs_uiCompass com.dralaria.exercisemap:uiCompass}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_uiRotateGestures com.dralaria.exercisemap:uiRotateGestures}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_uiScrollGestures com.dralaria.exercisemap:uiScrollGestures}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_uiTiltGestures com.dralaria.exercisemap:uiTiltGestures}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_uiZoomControls com.dralaria.exercisemap:uiZoomControls}</code></td><td> </td></tr>
        <tr><td><code>{@link #MapAttrs_uiZoomGestures com.dralaria.exercisemap:uiZoomGestures}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_useViewLifecycle com.dralaria.exercisemap:useViewLifecycle}</code></td><td></td></tr>
        <tr><td><code>{@link #MapAttrs_zOrderOnTop com.dralaria.exercisemap:zOrderOnTop}</code></td><td></td></tr>
        </table>
        @see #MapAttrs_cameraBearing
        @see #MapAttrs_cameraTargetLat
        @see #MapAttrs_cameraTargetLng
        @see #MapAttrs_cameraTilt
        @see #MapAttrs_cameraZoom
        @see #MapAttrs_mapType
        @see #MapAttrs_uiCompass
        @see #MapAttrs_uiRotateGestures
        @see #MapAttrs_uiScrollGestures
        @see #MapAttrs_uiTiltGestures
        @see #MapAttrs_uiZoomControls
        @see #MapAttrs_uiZoomGestures
        @see #MapAttrs_useViewLifecycle
        @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
    }
}
