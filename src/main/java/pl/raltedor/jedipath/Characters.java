/*
 * Maps each character to its resources: title and description strings, a small portrait, the
 * default crystal colour and one lightsaber drawable per colour. The instance getters switch on
 * the constant. Choosers build their image rows from the static arrays and turn a tapped index
 * back into a constant with GetPosition. GetLightsaber indexes its table by both ordinals, so
 * adding or reordering a constant means editing every table together.
 */
package pl.raltedor.jedipath;

/**
 * The declaration order is the position order used by GetPosition and by both ordered arrays
 * below.
 */
public enum Characters {
	Yoda, MaceWindu, LukeSkywalker, ObiWan, QuiGon;

	public int GetTitle() {
		// The starting value only satisfies definite assignment; every constant has a case, so it
		// is always overwritten.
		int title = R.string.yoda_title;
		switch (this) {
		case Yoda:
			title = R.string.yoda_title;
			break;
		case MaceWindu:
			title = R.string.mace_windu_title;
			break;
		case LukeSkywalker:
			title = R.string.luke_skywalker_title;
			break;
		case ObiWan:
			title = R.string.obi_wan_title;
			break;
		case QuiGon:
			title = R.string.quigon_title;
			break;
		}

		return title;
	}

	public int GetDescription() {
		int description = R.string.yoda_description;
		switch (this) {
		case Yoda:
			description = R.string.yoda_description;
			break;
		case MaceWindu:
			description = R.string.mace_windu_description;
			break;
		case LukeSkywalker:
			description = R.string.luke_skywalker_description;
			break;
		case ObiWan:
			description = R.string.obi_wan_description;
			break;
		case QuiGon:
			description = R.string.quigon_description;
			break;
		}

		return description;
	}

	public int GetMiniature() {
		int miniature = R.drawable.yoda_small;
		switch (this) {
		case Yoda:
			miniature = R.drawable.yoda_small;
			break;
		case MaceWindu:
			miniature = R.drawable.macewindu_small;
			break;
		case LukeSkywalker:
			miniature = R.drawable.lukeskywalker_small;
			break;
		case ObiWan:
			miniature = R.drawable.obiwan_small;
			break;
		case QuiGon:
			miniature = R.drawable.quingon_small;
			break;
		}

		return miniature;
	}

	/**
	 * The colour of the character's lightsaber in the films.
	 */
	public CrystalColor GetDefaultCrystalColor() {
		// Only MaceWindu and ObiWan differ from Green. ChooserCharacter stores this colour on
		// every pick, which replaces any crystal chosen earlier.
		CrystalColor crystal = CrystalColor.Green;
		switch (this) {
		case Yoda:
			crystal = CrystalColor.Green;
			break;
		case MaceWindu:
			crystal = CrystalColor.Purple;
			break;
		case LukeSkywalker:
			crystal = CrystalColor.Green;
			break;
		case ObiWan:
			crystal = CrystalColor.Blue;
			break;
		case QuiGon:
			crystal = CrystalColor.Green;
			break;
		}

		return crystal;
	}

	/**
	 * One row per character, one column per CrystalColor, both in declaration order.
	 */
	public int GetLightsaber(CrystalColor crystal) {
		// The table is built anew on each call.
		final int[][] lightsabers = {
				{ R.drawable.yoda_red, R.drawable.yoda_yellow, R.drawable.yoda_blue,
						R.drawable.yoda_green, R.drawable.yoda_purple },
				{ R.drawable.mace_windu_red, R.drawable.mace_windu_yellow,
						R.drawable.mace_windu_blue, R.drawable.mace_windu_green,
						R.drawable.mace_windu_purple },
				{ R.drawable.luke_red, R.drawable.luke_yellow, R.drawable.luke_blue,
						R.drawable.luke_green, R.drawable.luke_purple },
				{ R.drawable.obiwan_red, R.drawable.obiwan_yellow, R.drawable.obiwan_blue,
						R.drawable.obiwan_green, R.drawable.obiwan_purple },
				{ R.drawable.qui_gon_red, R.drawable.qui_gon_yellow, R.drawable.qui_gon_blue,
						R.drawable.qui_gon_green, R.drawable.qui_gon_purple }
				};

		// For example, MaceWindu (ordinal 1) with Purple (ordinal 4) gives mace_windu_purple. A
		// missing row or column throws ArrayIndexOutOfBoundsException.
		return lightsabers[ordinal()][crystal.ordinal()];
	}

	public static int[] GetOrderedItems() {
		// A new array is made on each call, so a caller that changes it does not affect later
		// results.
		final int[] orderedItems = {
				R.drawable.yoda,
				R.drawable.macewindu,
				R.drawable.lukeskywalker,
				R.drawable.obiwan,
				R.drawable.quingon
				};

		return orderedItems;
	}

	/**
	 * One row per character in the same order as GetOrderedItems, each row holding its voices.
	 */
	public static int[][] GetOrderedItemSounds() {
		// Rows differ in length (4, 3, 3, 2, 3), so a caller must draw an index below the length
		// of its own row.
		final int[][] orderedItemSounds = {
				{ R.raw.yoda_1, R.raw.yoda_2, R.raw.yoda_3, R.raw.yoda_4 },
				{ R.raw.windu_1, R.raw.windu_2, R.raw.windu_3 },
				{ R.raw.luke_1, R.raw.luke_2, R.raw.luke_3 },
				{ R.raw.obi_wan_1, R.raw.obi_wan_2 },
				{ R.raw.quin_1, R.raw.quin_2, R.raw.quin_3 }
				};

		return orderedItemSounds;
	}

	public static Characters GetPosition(int selectedItem) {
		// There is no range check: 1 gives MaceWindu, and anything outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		return values()[selectedItem];
	}
}
