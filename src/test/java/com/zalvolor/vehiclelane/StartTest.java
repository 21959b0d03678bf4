package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvolor.vehiclelane.ui.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void versionCheckWithoutUpdateOpensLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idleUntil(welcome::isFinishing);
        Intent next = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
