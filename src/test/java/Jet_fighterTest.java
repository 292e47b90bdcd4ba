/*
 * JUnit tests that drive the Processing sketch without a window. The constructor runs settings()
 * with PApplet's private insideSettings flag forced on, attaches an offscreen Java2D canvas of the
 * sketch's size and runs setup() inside a beginDraw/endDraw pair. Helpers then advance frames,
 * fake key presses, releases and mouse clicks by writing the sketch's input fields before calling
 * its handlers, and read colours back from the canvas. JUnit builds a new instance per test, so
 * each test starts from a fresh sketch.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

// Headless: the sketch draws into an offscreen Java2D canvas of its window's size.
class Jet_fighterTest {

    Jet_fighter sketch = new Jet_fighter();

    Jet_fighterTest() throws Exception {
        Field inside = PApplet.class.getDeclaredField("insideSettings");
        inside.setAccessible(true);
        inside.setBoolean(sketch, true);
        sketch.settings();
        inside.setBoolean(sketch, false);
        PGraphicsJava2D canvas = new PGraphicsJava2D();
        canvas.setParent(sketch);
        canvas.setPrimary(false);
        canvas.setSize(sketch.sketchWidth(), sketch.sketchHeight());
        sketch.g = canvas;
        // Copying the canvas size into width and height lets the sketch's drawing code see an 800
        // by 600 surface.
        sketch.width = canvas.width;
        sketch.height = canvas.height;
        canvas.beginDraw();
        sketch.setup();
        canvas.endDraw();
    }

    /**
     * Wrapping each draw() in beginDraw/endDraw mirrors one pass of the render loop.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            sketch.g.beginDraw();
            sketch.draw();
            sketch.g.endDraw();
        }
    }

    void press(int key, int keyCode) {
        // For arrow keys, key holds PApplet.CODED and keyCode names the arrow.
        sketch.key = (char) key;
        sketch.keyCode = keyCode;
        sketch.keyPressed();
    }

    void release(int key, int keyCode) {
        sketch.key = (char) key;
        sketch.keyCode = keyCode;
        sketch.keyReleased();
    }

    int pixel(int x, int y) {
        // loadPixels refreshes the pixel array so get returns what was last drawn.
        sketch.g.loadPixels();
        return sketch.g.get(x, y);
    }

    // the shooter, pointing up, fires at the target placed in its bullet's path
    void shoot(Jet_fighter.Jet shooter, Jet_fighter.Jet target, char key) {
        // The shooter starts pointing up at -90 degrees, so its bullet flies straight at a target
        // 150 pixels above it, and 30 frames at 7 pixels per frame cover 210 pixels.
        target.setupjet(shooter.posx, shooter.posy - 150);
        press(key, key);  // the key codes of '-' and space are their chars
        frames(30);
    }

    void clickRestarts(int winner) {
        assertEquals(winner, sketch.state);
        // The click is held for one frame, then three more frames let the new round begin.
        sketch.mousePressed = true;
        frames(1);
        sketch.mousePressed = false;
        frames(3);
        assertEquals(0, sketch.state);
    }

    @Test
    void startsWithTwoJetsPointingUpOnGrey() {
        assertEquals(800, sketch.sketchWidth());
        assertEquals(600, sketch.sketchHeight());
        frames(1);
        assertEquals(0, sketch.state);
        assertEquals(sketch.color(150), pixel(400, 100));
        assertArrayEquals(new float[] {200, 450, -90, 600, 450, -90}, new float[] {sketch.jet1.posx,
                sketch.jet1.posy, sketch.jet1.angle, sketch.jet2.posx, sketch.jet2.posy, sketch.jet2.angle});
    }

    @Test
    void steersWhileKeysAreHeld() {
        press(PApplet.CODED, PApplet.LEFT);
        press('d', 'D');
        frames(2);
        release(PApplet.CODED, PApplet.LEFT);
        release('d', 'D');
        frames(2);
        // Two held frames turn jet 1 from -90 to -98 and jet 2 to -82, which is 4 degrees per
        // frame, and the frames after release leave the angles alone.
        assertEquals(-98, sketch.jet1.angle);
        assertEquals(-82, sketch.jet2.angle);

        press(PApplet.CODED, PApplet.UP);
        press('w', 'W');
        // Jets move 5 pixels along their heading as soon as the key is handled, before any frame
        // runs.
        assertEquals(200 + 5 * PApplet.cos(PApplet.radians(-98)), sketch.jet1.posx, 1e-4);
        assertEquals(450 + 5 * PApplet.sin(PApplet.radians(-98)), sketch.jet1.posy, 1e-4);
        assertEquals(600 + 5 * PApplet.cos(PApplet.radians(-82)), sketch.jet2.posx, 1e-4);
        assertEquals(450 + 5 * PApplet.sin(PApplet.radians(-82)), sketch.jet2.posy, 1e-4);
    }

    @Test
    void jet1FiresAlongItsHeadingAndBulletsLeavingTheWindowAreDropped() {
        press(PApplet.CODED, PApplet.RIGHT);
        frames(1);
        press('-', '-');
        Jet_fighter.Bullet bullet = sketch.bulletList.get(0);
        frames(1);
        assertEquals(0, sketch.state);  // its own bullet does not hit jet 1
        // One frame of turning gives -86 degrees, and after one frame the bullet sits 22 pixels
        // out along that heading.
        assertEquals(200 + 22 * PApplet.cos(PApplet.radians(-86)), bullet.posX, 1e-4);
        assertEquals(450 + 22 * PApplet.sin(PApplet.radians(-86)), bullet.posY, 1e-4);
        // Starting at y 450, seventy frames at 7 pixels per frame carry the bullet 490 pixels,
        // past the top edge.
        frames(70);
        assertTrue(sketch.bulletList.isEmpty());
    }

    @Test
    void jet2FiresAlongItsOwnHeading() {
        press('a', 'A');
        frames(5);
        release('a', 'A');
        press(' ', ' ');
        Jet_fighter.Bullet bullet = sketch.bulletList.get(0);
        // Five frames of 'a' turn jet 2 by 20 degrees, from -90 to -110.
        assertEquals(7 * PApplet.cos(PApplet.radians(-110)), bullet.velX, 1e-4);
        assertEquals(7 * PApplet.sin(PApplet.radians(-110)), bullet.velY, 1e-4);
        frames(2);
        assertEquals(0, sketch.state);  // facing up-left, jet 2 is not hit by its own bullet
    }

    @Test
    void aHitEndsTheRoundOnTheWinnersRedScreen() {
        shoot(sketch.jet1, sketch.jet2, '-');
        assertEquals(1, sketch.state);
        assertEquals(sketch.color(255, 0, 0), pixel(5, 5));
    }

    @Test
    void aClickOnEitherGameOverScreenStartsANewRound() {
        shoot(sketch.jet1, sketch.jet2, '-');
        clickRestarts(1);
        // State 2 records that jet 2 won the second round.
        shoot(sketch.jet2, sketch.jet1, ' ');
        clickRestarts(2);
    }
}
