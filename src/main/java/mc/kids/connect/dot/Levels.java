/*
 * Holds the per-level data for a dot-joining picture game: a background image, a finished-picture
 * image, a name and a list of dot coordinates for each level. getDotPosition fills the shared
 * dotPosition vector with coordinates laid out on a 480x320 design grid. resizeArray then rewrites
 * those coordinates in place to the current width and height. The call order is: set width and
 * height, call getDotPosition, then call resizeArray once.
 */
package mc.kids.connect.dot;

import java.util.Vector;

/**
 * All four per-level tables (dotimg, articleimg, articlename and the dot sets added in
 * getDotPosition) hold 30 entries in matching order, so a new level needs an entry in each.
 */
public class Levels {
	int currentlevel = 0 ;
	/**
	 * The three images repeat img10, img20, img30 across all 30 entries, so level i uses the (i
	 * mod 3)th of them; for example, level 4 gets img20.
	 */
	int [] dotimg = {R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30
	,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30,R.drawable.img10,R.drawable.img20,R.drawable.img30};

	/**
	 * The entries come in groups of three (img11 to img13, img21 to img23, and so on), indexed by
	 * level in the same order as articlename.
	 */
	int [] articleimg = {R.drawable.img11,R.drawable.img12,R.drawable.img13,R.drawable.img21,R.drawable.img22,R.drawable.img23,R.drawable.img31
	,R.drawable.img32,R.drawable.img33,R.drawable.img41,R.drawable.img42,R.drawable.img43,R.drawable.img51,R.drawable.img52,R.drawable.img53,
	R.drawable.img61,R.drawable.img62,R.drawable.img63,R.drawable.img71,R.drawable.img72,R.drawable.img73,R.drawable.img81,R.drawable.img82,R.drawable.img83,
	R.drawable.img91,R.drawable.img92,R.drawable.img93,R.drawable.img101,R.drawable.img102,R.drawable.img103};
	
	String [] articlename = {"pencil","chair","strawberry","baloon","motocycle","sun","banana","snake","pizza","cat","beacball","pan","kiwi","elephant","ice cream"
			,"cake","truck","leaf","watermelon","windmill","sunglass","ant","spiderman","telephone","car","monkey","flower","voleyball","pot","pinguin"};
	
	/**
	 * Both default to 0, and resizeArray reads them. If they are not set first, both ratios are 0
	 * and every dot collapses to (0,0).
	 */
	int width,height;
	
	// Scales the dot coordinates from the 480x320 design size to width x height.
	public void resizeArray(){
		for(int i=0; i<dotPosition.size();i++){
			// The raw Vector holds int[][] elements, and each row is an {x, y} pair, so the cast
			// is needed to reach the coordinates.
			int temparr[][] = (int[][])dotPosition.elementAt(i); 
			for(int j=0;j<temparr.length;j++){
				float x = temparr[j][0];
				float y = temparr[j][1];
				float ww = 480;
				float hh = 320;
				// ww and hh are floats, so this division keeps the fraction instead of truncating
				// to an int ratio.
				float ratiow = width/ww;
				float ratioh = height/hh;
				
				// For example, with width 800 and height 480, ratiow is 1.6667 and ratioh is 1.5.
				// The first dot (120,297) then becomes (200.0, 445.5).
				x = x * ratiow;
				y = y * ratioh;
				
				// The int cast truncates toward zero, so 445.5 is stored as 445. Each run of
				// resizeArray multiplies the already-scaled values again, so a second call scales
				// twice.
				temparr[j][0] = (int)x;
				temparr[j][1] = (int)y;
			}
			// The array was already changed in place. Removing it and reinserting it at i puts the
			// same reference back at the same index, so the level order is kept.
			dotPosition.remove(i);
			dotPosition.insertElementAt(temparr, i);
		}
		
	} 
	
	/**
	 * This is the single store shared by getDotPosition and resizeArray. Its index is the level
	 * number and matches the three tables above.
	 */
	Vector dotPosition = new Vector();
	
	/**
	 * Each call appends 30 more coordinate sets and does not clear the old ones. A second call
	 * therefore leaves 60 entries, and the ones at index 30 and above repeat levels 0 to 29.
	 */
	Vector getDotPosition(){
		
		// Each inner pair is one dot in 480x320 design coordinates. Sets vary in length, from 6
		// dots up to 22.
		int [][] temp = {{120,297},{132,239},{171,187},{216,141},{286,77},{324,88},{343,116},{320,153},{283,190},{228,240},{186,280},{154,288}};
		dotPosition.add(temp);
		temp = new int[][]{{138,146},{135,81},{176,70},{207,100},{233,127},{277,143},{258,159},{286,176},{257,215},{244,259},{283,272},{266,302},{184,304},{165,257},{180,218}};
		dotPosition.add(temp);
		temp = new int[][]{{145,304},{139,226},{149,148},{205,68},{245,88},{304,65},{309,126},{342,120},{334,164},{371,169},{345,204},{290,269},{229,300}};
		dotPosition.add(temp);
		temp = new int[][]{{288,96},{305,128},{292,169},{274,194},{289,213},{312,237},{295,257},{243,253},{211,266},{174,245},{220,220},{188,158},{212,86},{253,79}};
		dotPosition.add(temp);
		temp = new int[][]{{95,252},{191,120},{241,185},{321,165},{276,255},{149,289}};
		dotPosition.add(temp);
		temp = new int[][]{{234,305},{201,267},{134,268},{153,215},{124,283},{149,155},{125,98},{181,114},{192,64},{233,94},{267,65},{300,106},{355,109},{336,150},{370,173},{356,215},{321,235},{342,284},{277,262}};
		dotPosition.add(temp);
		
		temp = new int[][]{{203,209},{245,231},{298,241},{341,266},{312,299},{227,290},{154,258},{106,190},{116,125},{131,88},{150,154}};
		dotPosition.add(temp);
		temp = new int[][]{{140,148},{209,83},{261,182},{314,121},{322,236},{329,300},{182,295},{204,230},{149,232},{179,193}};
		dotPosition.add(temp);
		temp = new int[][]{{120,285},{126,220},{161,155},{206,81},{361,115},{351,177},{293,217},{214,268}};
		dotPosition.add(temp);
		
		temp = new int[][]{{176,90},{231,103},{292,86},{297,208},{331,175},{321,224},{334,260},{238,280},{173,273},{136,263},{148,216},{167,161}};
		dotPosition.add(temp);
		temp = new int[][]{{232,285},{164,261},{127,217},{121,153},{147,100},{186,74},{246,70},{309,102},{337,171},{327,227},{296,271}};
		dotPosition.add(temp);
		temp = new int[][]{{77,169},{98,138},{176,167},{204,104},{245,113},{350,117},{385,180},{373,245},{326,285},{219,285},{165,240},{139,190}};
		dotPosition.add(temp);
		
		temp = new int[][]{{230,97},{285,113},{312,139},{277,243},{221,257},{152,223},{150,125}};
		dotPosition.add(temp);
		temp = new int[][]{{138,74},{112,139},{86,201},{116,243},{135,291},{187,307},{212,278},{240,297},{285,291},{296,218},{336,156},{328,74},{290,122},{240,97},{172,106}};
		dotPosition.add(temp);
		temp = new int[][]{{107,153},{159,160},{170,124},{256,122},{365,122},{377,173},{362,233},{283,238},{211,237},{158,218},{126,189}};
		dotPosition.add(temp);
		
		temp = new int[][]{{306,200},{312,218},{314,251},{332,264},{310,297},{264,300},{220,300},{152,293},{108,288},{139,278},{166,252},{159,232},{167,204},{155,178},{177,171},{175,136},{146,123},{180,86},{278,85},{308,123},{287,151}};
		dotPosition.add(temp);
		temp = new int[][]{{101,262},{101,193},{167,153},{308,130},{317,203},{199,286}};
		dotPosition.add(temp);
		temp = new int[][]{{79,186},{124,162},{150,76},{209,106},{250,71},{291,127},{340,121},{390,185},{332,244},{278,241},{251,305},{201,261},{132,274},{131,205}};
		dotPosition.add(temp);
		
		temp = new int[][]{{297,288},{207,273},{102,253},{107,166},{143,96},{210,85},{262,149},{311,216},{326,263}};
		dotPosition.add(temp);
		temp = new int[][]{{132,200},{165,90},{277,124},{254,166},{243,230},{212,232},{207,295},{181,216}};
		dotPosition.add(temp);
		temp = new int[][]{{91,173},{127,119},{208,122},{246,159},{303,123},{367,121},{393,149},{386,206},{357,225},{283,223},{245,190},{176,229},{116,215}};
		dotPosition.add(temp);
		
		temp = new int[][]{{223,296},{180,286},{173,233},{166,194},{146,267},{125,221},{128,150},{163,118},{231,98},{305,115},{337,153},{337,216},{321,257},{300,198},{290,232},{258,294}};
		dotPosition.add(temp);
		temp = new int[][]{{217,298},{149,272},{156,182},{148,103},{213,57},{254,84},{255,138},{273,183},{312,249},{307,292}};
		dotPosition.add(temp);
		temp = new int[][]{{94,269},{95,221},{151,184},{114,163},{130,110},{235,87},{336,134},{354,201},{321,247},{275,277},{234,301},{151,285}};
		dotPosition.add(temp);
		
		temp = new int[][]{{274,295},{232,280},{147,284},{77,252},{78,192},{149,154},{201,109},{284,97},{361,102},{369,160},{347,217},{305,247}};
		dotPosition.add(temp);
		temp = new int[][]{{226,70},{313,132},{355,155},{327,198},{351,308},{266,310},{191,309},{126,301},{117,206},{101,149},{150,124}};
		dotPosition.add(temp);
		temp = new int[][]{{253,306},{221,286},{176,307},{140,272},{207,250},{167,235},{170,190},{119,158},{168,130},{141,81},{196,80},{252,82},{292,91},{283,136},{319,189},{273,201},{263,230},{243,251},{302,254},{277,278}};
		dotPosition.add(temp);
		
		
		temp = new int[][]{{235,280},{150,227},{157,132},{233,97},{307,140},{302,245}};
		dotPosition.add(temp);
		temp = new int[][]{{212,155},{125,66},{242,74},{334,126},{362,183},{317,272},{238,297},{151,259},{114,180}};
		dotPosition.add(temp);
		temp = new int[][]{{137,305},{160,267},{139,217},{106,225},{121,187},{147,165},{158,136},{190,73},{219,64},{260,65},{306,119},{319,169},{346,204},{319,218},{314,251},{318,273},{328,297},{301,309},{265,307},{234,308},{209,308},{178,314}};
		dotPosition.add(temp);

		
		
		// This returns the field itself, not a copy. A later resizeArray call therefore changes
		// the coordinates the caller already holds.
		return dotPosition;
	}
	
}
