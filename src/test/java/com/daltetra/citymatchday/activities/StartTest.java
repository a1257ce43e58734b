package com.daltetra.citymatchday.activities;

import com.daltetra.citymatchday.AppTestBase;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void matchDayGoesHome() {
		setTutorialSeen();
		launch();
		next(HomeActivity.class);
	}
}
