/*
 * Declares the plain record types that the rest of the app fills in and passes around, as nested
 * static classes inside a code module that cannot be handed out as an object. Each record follows
 * one pattern: public fields, an Initialize method that sets IsInitialized to true and resets each
 * field to an empty string, zero, false or a fresh LocationWrapper, and a toString that hands
 * formatting to BA.TypeToString. No record holds logic or validation, so callers create an
 * instance, call Initialize, then assign fields themselves. The instance fields at the end hold
 * references to other modules and start as null.
 */
package com.bellador;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class model {
	
	/**
	 * Single instance created eagerly when the class loads; its module reference fields stay null
	 * unless some caller assigns them, since nothing in this class does.
	 */
	private static model mostCurrent = new model();
	/**
	 * Always throws, so callers can never get this module as an Object; the records are reached
	 * through the nested static classes instead.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
    /**
     * Before Initialize runs, both strings are null and IsInitialized is false, as for every
     * record in this class, so code that reads fields should check IsInitialized or call
     * Initialize first.
     */
    public static class _food{ // وعده غذایی
        public boolean IsInitialized;
        public String Alias;
		public String Ax;
        /**
         * This resets the record rather than only marking it, so calling it again on a filled
         * record clears Alias and Ax back to empty strings.
         */
        public void Initialize() {
            IsInitialized = true;
            Alias = "";
			Ax = "";
        }
        /**
         * Formatting is delegated to BA.TypeToString with false as its second argument; every
         * record below overrides toString the same way.
         */
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
    /**
     * Besides its text fields, this record carries four int values and an int size, and Initialize
     * sets each of them to 0, so a caller that skips setting one reads 0 for it.
     */
    public static class _cattype{ // دسته بندی های اصلی فود فایند
        public boolean IsInitialized;
        public String Alias;
		public String Icon;
		public String Ax;
		public int ID;
		public int Count;
		public int TLColor;
		public int BRColor;
		public int IconColor;
        public int IconSize;
        public void Initialize() {
            IsInitialized = true;
            Alias = "";
			Icon = "";
			Ax = "";
			ID = 0;
			Count = 0;
			TLColor = 0;
			BRColor = 0;
			IconColor = 0;
            IconSize = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    /**
     * CatID is an int of the same kind as _cat.ID, so a subcategory can be matched to a _cat by
     * comparing the two; nothing here checks that the referenced ID exists.
     */
    public static class _subcat{
        public boolean IsInitialized;
        public int ID; 
        public int CatID; 
        public int Sort; 
        public String Alias; 
        public void Initialize() {
            IsInitialized = true;
            ID = 0; 
            Alias = ""; 
            CatID = 0; 
            Sort = 0; 
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
    /**
     * Same Sort and Alias fields as _subcat but without a parent link; Sort is a plain int, and
     * ordering by it is left to callers.
     */
    public static class _cat{
        public boolean IsInitialized;
        public int ID; 
        public int Sort; 
        public String Alias; 
        public void Initialize() {
            IsInitialized = true;
            ID = 0; 
            Alias = ""; 
            Sort = 0; 
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
    /**
     * Holds two int IDs and one int Price; all three are 0 after Initialize, so the record carries
     * no meaningful pair until a caller sets them.
     */
    public static class _regionprice{
        public boolean IsInitialized;
        public int StartID;
        public int EndID; 
        public int Price; 
        public void Initialize() {
            IsInitialized = true;
            StartID = 0;
            EndID = 0; 
            Price = 0; 
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * CityID is an int of the same kind as _city.ID, which lets a region be grouped under a city
	 * by value alone.
	 */
	public static class _region{
		 public boolean IsInitialized;
	     public int ID; 
	     public int CityID; 
         public String Region; 
         public void Initialize() {
            IsInitialized = true;
            ID = 0; 
            CityID = 0; 
            Region = ""; 
            
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
	public static class _city{
		 public boolean IsInitialized;
	     public int ID; 
	     public String Farsi; 
	     public String English; 
         /**
          * Coordinates are kept as strings here, unlike _rest.Location, so numeric use needs a
          * parse first; an empty Lat or Lng left by Initialize makes Double.parseDouble throw
          * NumberFormatException.
          */
         public String Lat; 
         public String Lng; 
         public int FreePeyk; 
		 public int Deliver; 
         public String DeliverType;
         public void Initialize() {
            IsInitialized = true;
            ID = 0; 
            Farsi = ""; 
            English = ""; 
            Lat = "";
            Lng = "";
            FreePeyk = 0;
            Deliver = 0;
            DeliverType = "";
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
  /**
   * All four fields are strings, so an unset Link or Tag is an empty string after Initialize
   * rather than null.
   */
  public static class _slider{
        public boolean IsInitialized;
        public String Image;
        public String Shop;
        public String Link;
        public String Tag;
        public void Initialize() {
            IsInitialized = true;
            Image = "";
            Shop = "";
            Link = "";
            Tag = "";
            
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
   public static class _rest{ // رستوران ها
        public boolean IsInitialized;
        public int ID;
		public int Sort;
		public String Info;
		public String Name;
		public String SearchFood;
		public String Work;
		public String Region;
		/**
		 * This is null until Initialize, which always assigns a new LocationWrapper; a caller
		 * still holding the old wrapper keeps it, while the record then points at the fresh one.
		 */
		public LocationWrapper Location;
        public String Address;
		public int CatID;
		/**
		 * Star is a float and Stars an int, held as two separate fields; neither is derived from
		 * the other here.
		 */
		public float Star;
		public int Stars;
		public int Score;
		public int Peyk;
        public String PeykInfo;
		public int Takhfif;
		public String Tahvil;
		public String Image;
		public int State;
		public boolean isPickup;
		public boolean isExpress;
		public int Kaf;
		public String Tanavo;
		public int FoodFindID;
		public int MinDays;
		public int MaxDays;
		public String StartDate;
		public float Distance;
		public String PeykPrice;
		public int PeykPay;
		public boolean PreOrder;
		public String PreClocks;
		public boolean Home;
		public boolean Suggested;
        /**
         * Every field declared above is assigned here, including the booleans and the location, so
         * a reused record keeps nothing from its previous contents.
         */
        public void Initialize() {
            IsInitialized = true;
            ID = 0;
			Sort = 0;
            Info = "";
			Name = "";
			SearchFood = "";
			Work = "";
			Region = "";
			Location = new LocationWrapper();
			Address = "";
			Star = 0;
			Stars = 0;
			Score = 0;
			Peyk = 0;
			PeykInfo = "";
			Takhfif = 0;
			Tahvil = "";
			Image = "";
			CatID = 0;
			State = 0;
			Kaf = 0;
			Tanavo = "";
			FoodFindID = 0;
			StartDate = "";
			Distance = 0;
			PeykPrice = "";
			PeykPay= 0;
			PreOrder = false;
			Home = false;
			Suggested = false;
			isExpress = false;
			isPickup= false;
			MinDays = 0;
			MaxDays = 0;
			PreClocks = "";
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
	/**
	 * Price and Takhfif are separate ints and this record computes nothing from them, so any price
	 * after Takhfif is worked out by callers; hasDiscount is an independent flag that Initialize
	 * sets to false whatever Takhfif holds.
	 */
	public static class _menu{
		public boolean IsInitialized;
		public int ID;
		public int ST;
		public int ShopST;
		public String Name;
		public int Price;
		public String Day;
		public int Takhfif;
		public String Des;
		public String Image;
		public int Cat;
		public int SubCatID;
		public boolean Etmam;
		public boolean Popular;
        public int ShopID;
        public String ShopName;
        public float ShopScore;
        public boolean hasDiscount;
		public void Initialize() {
			IsInitialized = true;
			ID = 0;
			ST = 0;
            ShopST = 0;
			Name = "";
			Day = "";
			Price = 0;
			Takhfif = 0; 
			Des = "";
			Image = "";
			Cat = 0;  
			SubCatID = 0; 
			Etmam = false  ; 
			Popular = false  ; 
            ShopID = 0; 
            ShopName = ""; 
            ShopScore = 0;
            hasDiscount = false;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}

	/**
	 * Carries its own copy of Name, Price, Takhfif, Des and Image next to Tedad, so a cart line
	 * keeps those values even if the matching _menu record later changes.
	 */
	public static class _sabaditem{
		public boolean IsInitialized;
		public int ID;
		public String Name;
		public int Price;
		public int Takhfif;
		public String Des;
		public String Image;
		public int Tedad;
		/**
		 * Tedad is reset to 0 along with the rest, so an item that is initialized and never given
		 * a count holds a quantity of zero.
		 */
		public void Initialize() {
			IsInitialized = true;
		ID = 0;
			Name = "";
			Price = 0;
			Takhfif = 0;
			Des = "";
			Image = "";
			Tedad = 0;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
    public static class _gram{
		public boolean IsInitialized;
		/**
		 * ID and ShopID are strings here, while most other records use int IDs, so matching a
		 * _gram against a _rest.ID needs a conversion; both start as empty strings.
		 */
		public String ID;
		public String Alias;
		public String Content;
		public String Foods;
		public String Shop;
		public String Image;
		public String Answer;
		public String Time;
		public String ShopID;
		public int Likes;
		public void Initialize() {
			IsInitialized = true;
			ID = "";
			Alias = "";
			Content = "";
		 	Foods = "";
		 	Shop = "";
		 	Image = "";
            Answer = "";
            Time = "";
			ShopID = "";
			Likes = 0;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
	/**
	 * Keeps only three int amounts and no item list; because the fields are plain ints, large sums
	 * written into them wrap around past Integer.MAX_VALUE instead of failing.
	 */
	public static class _sabadinfo{
		public boolean IsInitialized;
		public int Price;
		public int Takhfif;
		public int Tedad;
		public void Initialize() {
			IsInitialized = true;
		Price = 0;
			Takhfif = 0;
			Tedad = 0;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}

    /**
     * Same shape as _tag: a single Alias string with nothing else, reset to an empty string by
     * Initialize.
     */
    public static class _search{
		public boolean IsInitialized;
		public String Alias;
		public void Initialize() {
			IsInitialized = true;
			Alias = "";
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
    /**
     * ID and Date are strings while Price and Color are ints; Initialize leaves Color at 0 and
     * sets nothing else visual.
     */
    public static class _transaction{ // تراکنش ها
		public boolean IsInitialized;
		public String ID;
		public String Date;
		public String Info;
		public String Title;
        public int Price; 
		public int Color;
		public void Initialize() {
			IsInitialized = true;
			ID = "";
			Date = "";
			Info = "";
			Title = "";
            Price = 0;
			Color = 0;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
    /**
     * Star, BasteBandi and Keifiat are unchecked ints, so any value a caller assigns is kept as
     * is; Initialize sets all three to 0 and Suggest to false.
     */
    public static class _comment{ // نظرات
		public boolean IsInitialized;
		public String Alias;
		public String ShopComment;
		public String Shop;
		public int Star;
		public int BasteBandi;
		public int Keifiat;
		public int ShopST;
		public String Comment;
		public String Answer;
		public String Date;
		public String Items;
		public boolean Suggest;
		public void Initialize() {
			IsInitialized = true;
			Alias = "";
			ShopComment = "";
			Shop = "";
			Star = 0;
			BasteBandi = 0;
			Keifiat = 0;
			ShopST = 0;
			Comment = "";
			Answer = "";
			Date = "";
			Items = "";
			Suggest = false;
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
    /**
     * A single Alias string, the same layout as _search, so the two records hold interchangeable
     * data.
     */
    public static class _tag{ // تگهای جستجو
		public boolean IsInitialized;
		public String Alias;
		public void Initialize() {
			IsInitialized = true;
			Alias = "";
		}
		@Override
					public String toString() {
						return BA.TypeToString(this, false);
					}}
    /**
     * DayNumber is kept as a String while DayOfWeek is an int, so the two are set separately and
     * nothing here keeps them consistent.
     */
    public static class _date{ // دیت
        public boolean IsInitialized; 
        public String Date; 
        public String DayNumber; // پدیدار شیدن در فارسی
        public String DayName; // پدیدار شیدن در فارسی
        public String MahName; 
        public int DayOfWeek; 
        public void Initialize() {
            IsInitialized = true;
            Date = "";
            DayNumber = "";
            DayName = "";
            MahName = "";
            DayOfWeek = 0;
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
    /**
     * Holds both ShopID as an int and Shop as a string, so an order can show a name without
     * looking up a _rest; ST is an int and Shenase a string.
     */
    public static class _myorder{
        public boolean IsInitialized; 
        public int Mablagh; // مبلغ کل
        public int ShopID; // ایدی رستوران
        public int Comment; // کامنت ثبت شده یا نه
        public int Vaziat; // وضعیت
        public int Pardakht; // نوع پرداخت
        public int Peyk; // پیک
        public String Code; // کد تحویل
        public String Clock; // زمان
        public String Date; // اقدام
        public String Shop; // نام
        public String State; // حالت
        public int ST; // ID سفارش
        public int Takhfif;
        public int Copon; // 0 / 1
        public String Shenase; // mobileno
        public boolean Gram;
        /**
         * Every field is reset, including Gram to false and all numeric fields to 0, so a reused
         * order record starts from a known state.
         */
        public void Initialize() {
            IsInitialized = true;
            Mablagh = 0;
            ShopID = 0;
            Comment = 0;
            Vaziat = 0;
            Pardakht = 0;
            Peyk = 0;
            Code = "";
            Clock = "";
            Date = "";
            Shop = "";
            State = "";
            ST = 0;
            Takhfif = 0;
            Copon = 0;
			Shenase = "";
			Gram = false;
        }
        @Override
			public String toString() {
				return BA.TypeToString(this, false);
			}}
    /**
     * References to other modules, each null as declared; nothing in this class assigns them,
     * including _process_globals.
     */
    public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public mm _mm = null;
public actviewmenu _actviewmenu = null;
public code _code = null;
public json2data _json2data = null;
public actsearchinfo _actsearchinfo = null;
public actmygram _actmygram = null;
public addgram _addgram = null;
public actaddshopcomment _actaddshopcomment = null;
public actbashgah _actbashgah = null;
public actchat _actchat = null;
public actcomments _actcomments = null;
public actcomplex _actcomplex = null;
public actcopon _actcopon = null;
public actdialog _actdialog = null;
public actelanat _actelanat = null;
public actlogin _actlogin = null;
public actmyaddress _actmyaddress = null;
public actmyorders _actmyorders = null;
public actopenurl _actopenurl = null;
public actregistertaeid _actregistertaeid = null;
public actsabad _actsabad = null;
public actselectaddress _actselectaddress = null;
public actsetcity _actsetcity = null;
public actuserprofile _actuserprofile = null;
public firebasemessaging _firebasemessaging = null;
public net _net = null;
public starter _starter = null;
/**
 * Returns an empty string and changes no state, so calling it leaves the module references above
 * untouched.
 */
public static String  _process_globals() throws Exception{
 return "";
}
}
