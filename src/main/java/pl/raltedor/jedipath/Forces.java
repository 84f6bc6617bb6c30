/*
 * Lists six force kinds and maps each to string, drawable and sound resources through switch
 * statements. The static arrays and the two GetPosition overloads share one fixed order, Breathing
 * through Vision at indexes 0 to 5. Because of that shared order, an index into a list built from
 * GetOrderedItems converts back to the same force. Adding a constant means updating every switch
 * and both arrays in that same order.
 */
package pl.raltedor.jedipath;

public enum Forces {
	Breathing, MindTrick, Deflection, Push, Pull, Vision;

	/**
	 * Returns the string resource for this force's title; the starting value only matters if a
	 * constant has no case.
	 */
	public int GetTitle() {
		int title = R.string.force_breathing_title;
		switch (this) {
		case Breathing:
			title = R.string.force_breathing_title;
			break;
		case MindTrick:
			title = R.string.force_mind_trick_title;
			break;
		case Deflection:
			title = R.string.force_deflection_title;
			break;		
		case Push:
			title = R.string.force_push_title;
			break;
		case Pull:
			title = R.string.force_pull_title;
			break;
		case Vision:
			title = R.string.force_vision_title;
			break;			
		}

		return title;
	}

	/**
	 * Builds a new array on each call; index i holds the picture for the force that GetPosition(i)
	 * returns, so index 3 is push.
	 */
	public static int[] GetOrderedItems() {
		final int[] orderedItems = { 
				R.drawable.force_breathing, 
				R.drawable.force_mind_trick,
				R.drawable.force_deflection,
				R.drawable.force_push, 
				R.drawable.force_pull, 
				R.drawable.force_vision, 
				};

		return orderedItems;
	}

	/**
	 * Each row holds one sound for the force at that index, in the same order as GetOrderedItems.
	 */
	public static int[][] GetOrderedItemSounds() {
		final int[][] orderedItemSounds = {
				{ R.raw.breathing }, 
				{ R.raw.mind_trick }, 
				{ R.raw.deflection },
				{ R.raw.push }, 
				{ R.raw.pull }, 
				{ R.raw.vision }
				};

		return orderedItemSounds;
	}

	/**
	 * Inverse of GetPosition(int): Pull maps to 4, and GetPosition(4) gives back Pull.
	 */
	public static int GetPosition(Forces force) {
		int position = 0;
		switch (force) {
		case Breathing:
			position = 0;
			break;
		case MindTrick:
			position = 1;
			break;
		case Deflection:
			position = 2;
			break;			
		case Push:
			position = 3;
			break;
		case Pull:
			position = 4;
			break;
		case Vision:
			position = 5;
			break;
		}

		return position;
	}

	/**
	 * Indexes outside 0 to 5, such as -1 or 6, match no case and yield Breathing.
	 */
	public static Forces GetPosition(int selectedItem) {
		Forces forceSelected = Forces.Breathing;
		switch (selectedItem) {
		case 0:
			forceSelected = Breathing;
			break;
		case 1:
			forceSelected = MindTrick;
			break;
		case 2:
			forceSelected = Deflection;
			break;
		case 3:
			forceSelected = Push;
			break;
		case 4:
			forceSelected = Pull;
			break;
		case 5:
			forceSelected = Vision;
			break;			
		}

		return forceSelected;
	}

	public int GetDescription() {
		int description = R.string.force_breathing_description;
		switch (this) {
		case Breathing:
			description = R.string.force_breathing_description;
			break;
		case MindTrick:
			description = R.string.force_mind_trick_description;
			break;
		case Deflection:
			description = R.string.force_deflection_description;
			break;		
		case Push:
			description = R.string.force_push_description;
			break;
		case Pull:
			description = R.string.force_pull_description;
			break;
		case Vision:
			description = R.string.force_vision_description;
			break;			
		}

		return description;
	}

	/**
	 * Returns the drawable that Main shows on its wandImage view when no lightsaber is active.
	 */
	public int GetForceItem() {
		int force = R.drawable.breathing_icon;
		switch (this) {
		case Breathing:
			force = R.drawable.breathing_icon;
			break;
		case MindTrick:
			force = R.drawable.mind_trick;
			break;
		case Deflection:
			force = R.drawable.deflection_icon;
			break;		
		case Push:
			force = R.drawable.push_icon;
			break;
		case Pull:
			force = R.drawable.pull_icon;
			break;
		case Vision:
			force = R.drawable.vision_icon;
			break;			
		}

		return force;
	}

	/**
	 * Returns the raw sound resource that Main plays for this force when a spell fires.
	 */
	public int GetSound() {
		int sound = R.raw.breathing;
		switch (this) {
		case Breathing:
			sound = R.raw.breathing;
			break;
		case MindTrick:
			sound = R.raw.mind_trick;
			break;
		case Deflection:
			sound = R.raw.deflection;
			break;		
		case Push:
			sound = R.raw.push;
			break;
		case Pull:
			sound = R.raw.pull;
			break;
		case Vision:
			sound = R.raw.vision;
			break;
		}

		return sound;
	}

}
