/*
 * Keeps a points total that resets when AddPoints calls come 4000 ms or more apart. The fields are
 * static, so all instances share them.
 */
package pl.raltedor.jedipath;

public class ScoreManager {

	private static long lastTime;
	private static int total;
	
	public ScoreManager()
	{		
		ClearScores();
	}
	
	public void AddPoints(int points)
	{
		long currentTime = System.currentTimeMillis();		
		// After a clear, lastTime is 0, so the first call only clears and its points are dropped;
		// a call 1500 ms later adds its points.
		if (currentTime - lastTime >= 4000)
			ClearScores();
		else
			total += points;
		lastTime = currentTime;
	}
	
	public void ClearScores()
	{
		total = 0;
		lastTime = 0;
	}
	
	public int GetScores()
	{
		return total;
	}
	
	public String toString()
	{
		return Integer.toString(total);
	}
}
