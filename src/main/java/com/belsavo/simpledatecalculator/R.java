package com.belsavo.simpledatecalculator;

public final class R {
    public static final class array {
        public static final int select_periods=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int butAdd=0x7f08000c;
        public static final int dtpDataDo=0x7f08000a;
        public static final int dtpDataOd=0x7f080001;
        public static final int edtNumber=0x7f08000d;
        public static final int menu_settings=0x7f08001f;
        public static final int rData=0x7f080005;
        public static final int rWart=0x7f080006;
        public static final int rbNow=0x7f080004;
        public static final int rgWybor=0x7f080003;
        public static final int spinPeriod=0x7f08000f;
        public static final int tableLayout1=0x7f080007;
        public static final int tableLayout2=0x7f080010;
        public static final int tableRow1=0x7f080011;
        public static final int tableRow2=0x7f080013;
        public static final int tableRow3=0x7f080015;
        public static final int tableRow4=0x7f080017;
        public static final int tableRow5=0x7f080019;
        public static final int tableRow6=0x7f08001b;
        public static final int tableRow7=0x7f08001d;
        public static final int textView1=0x7f080016;
        public static final int trDate1=0x7f080008;
        public static final int trDate2=0x7f080009;
        public static final int trNumber=0x7f08000b;
        public static final int txtDays=0x7f08000e;
        public static final int txtDo=0x7f080002;
        public static final int txtOd=0x7f080000;
        public static final int txtResult=0x7f080012;
        public static final int txtResultAll=0x7f080014;
        public static final int txtResultDays=0x7f080018;
        public static final int txtResultMonths=0x7f08001c;
        public static final int txtResultWeeks=0x7f08001a;
        public static final int txtResultYear=0x7f08001e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int date=0x7f040005;
        public static final int day=0x7f040016;
        public static final int days=0x7f040017;
        public static final int empty=0x7f040018;
        public static final int from=0x7f040004;
        public static final int menu_settings=0x7f040001;
        public static final int minus=0x7f040008;
        public static final int month=0x7f040012;
        public static final int months=0x7f040013;
        public static final int number=0x7f040006;
        public static final int numberTooLarge=0x7f04001d;
        public static final int plus=0x7f040007;
        public static final int rData=0x7f04001b;
        public static final int rWart=0x7f04001c;
        public static final int rbNow=0x7f04001a;
        public static final int result=0x7f040009;
        public static final int resultAll=0x7f04000e;
        public static final int resultDays=0x7f04000a;
        public static final int resultMonths=0x7f04000b;
        public static final int resultWeeks=0x7f04000c;
        public static final int resultYears=0x7f04000d;
        public static final int spinPrompt=0x7f040019;
        public static final int title_activity_main=0x7f040002;
        public static final int to=0x7f040003;
        public static final int total=0x7f04000f;
        public static final int week=0x7f040014;
        public static final int weeks=0x7f040015;
        public static final int year=0x7f040010;
        public static final int years=0x7f040011;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
