package pl.raltedor.jedipath;

public class Properties
{	
	/**
	 * volatile together with the second null check under the lock means only one instance is ever
	 * assigned.
	 */
	private static volatile Properties instance = null;

	/**
	 * Boxed Boolean fields. A setter may store null, and unboxing that null in a caller throws
	 * NullPointerException.
	 */
	private Boolean soundEnabled;
	private Boolean musicEnabled;
	private Characters selectedCharacter;
	private CrystalColor selectedCrystalColor;

	private Forces selectedForce;
	private Boolean isLightsaberActive = false;
	
	/**
	 * Lazily creates the shared settings object with defaults: Yoda, Breathing, sound and music
	 * on, lightsaber active.
	 */
	public static Properties getInstance()
	{
		if (instance==null) 
		{
			synchronized (Properties.class) 
			{
		        if (instance==null) 
		        {
		        	Properties created=new Properties();
		        	created.setSelectedCharacter(Characters.Yoda);
		        	created.setSelectedForce(Forces.Breathing);
		        	created.setSoundEnabled(true);
		        	created.setIsLightsaberActive(true);
		        	created.setMusicEnabled(true);
		        	// Must run after setSelectedCharacter, because the default crystal colour
		        	// comes from the selected character.
		        	created.setSelectedCrystalColor(created.getSelectedCharacter().GetDefaultCrystalColor());
		        	// Published only once set up, so no thread sees it with empty fields.
		        	instance=created;
		        }
		    }
		}
	      
		return instance;
	}
	
	private void Properties()
	{		
		setSelectedCharacter(Characters.Yoda);
		setSelectedForce(Forces.Breathing);
		setSoundEnabled(true);
		setIsLightsaberActive(false);
		setMusicEnabled(true);
	}
	
	/**
	 * @return the soundEnabled
	 */
	public Boolean getSoundEnabled() {
		return soundEnabled;
	}

	/**
	 * @param value the soundEnabled to set
	 */
	public void setSoundEnabled(Boolean value) {
		this.soundEnabled = value;
	}
	
	/**
	 * @return the musicEnabled
	 */
	public Boolean getMusicEnabled() {
		return musicEnabled;
	}

	/**
	 * @param value the musicEnabled to set
	 */
	public void setMusicEnabled(Boolean value) {
		this.musicEnabled = value;
	}

	/**
	 * @return the selectedCharacter
	 */
	public Characters getSelectedCharacter() {
		return selectedCharacter;
	}

	/**
	 * @param value the selectedCharacter to set
	 */
	public void setSelectedCharacter(Characters value) {
		this.selectedCharacter = value;
	}
	
	/**
	 * @return the selectedForce
	 */
	public Forces getSelectedForce() {
		return selectedForce;
	}

	/**
	 * @param value the selectedForce to set
	 */
	public void setSelectedForce(Forces value) {
		this.selectedForce = value;
	}

	/**
	 * @return the isLightsaberActive
	 */
	public Boolean getIsLightsaberActive() {
		return isLightsaberActive;
	}

	/**
	 * @param value the isLightsaberActive to set
	 */
	public void setIsLightsaberActive(Boolean value) {
		this.isLightsaberActive = value;
	}

	/**
	 * @return the selectedCrystalColor
	 */
	public CrystalColor getSelectedCrystalColor() {
		return selectedCrystalColor;
	}

	/**
	 * @param selectedCrystalColor the selectedCrystalColor to set
	 */
	public void setSelectedCrystalColor(CrystalColor selectedCrystalColor) {
		this.selectedCrystalColor = selectedCrystalColor;
	}
	
}
