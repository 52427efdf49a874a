/*
 * Sprite animation built from rectangular texture parts. load only records the .ani resource and
 * .png texture, and ensureLoaded parses the binary data on first use. readStream fills five
 * things: the part rectangles, each frame's part placements, its layers and anchors, and an
 * optional index that maps animation steps to frame numbers. getFrameIndex turns an animation and
 * step into a frame number. draw takes that frame's part list and draws each part from the texture
 * with its offset and transform, adding rotation, alpha and scale in the extended format.
 */
package eden;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Animation
{

    public static final byte[] mirrorForward, mirrorBack;


    static
    {
        mirrorForward = new byte[8];
        mirrorForward[0] = 2;
        mirrorForward[1] = 3;
        mirrorForward[2] = 0;
        mirrorForward[3] = 1;
        mirrorForward[4] = 5;
        mirrorForward[5] = 4;
        mirrorForward[6] = 7;
        mirrorForward[7] = 6;

        mirrorBack = new byte[8];
        mirrorBack[0] = 1;
        mirrorBack[1] = 0;
        mirrorBack[2] = 3;
        mirrorBack[3] = 2;
        mirrorBack[4] = 6;
        mirrorBack[5] = 7;
        mirrorBack[6] = 4;
        mirrorBack[7] = 5;
    }

    /**
     * Parsed lazily: its opened flag decides whether ensureLoaded still has to run readStream.
     */
    public ResourceStream animFile;
    public TextureLoader texture;

    /**
     * One entry per part holding x, y, width and height in the texture, indexed by the first value
     * of each part record in frameParts.
     */
    public short[][] partRects; // mapped parts
    /**
     * Flat per-frame part records of 4 shorts (part index, transform, dx, dy), or 7 in the
     * extended format, which adds rotation, alpha and scale.
     */
    public short[][] frameParts;
    public short[][] frameLayers;
    public short[][] frameAnchors;
    public byte[][] animExtras;

    /**
     * Per animation, two bytes per step; getFrameIndex reads the even byte of each pair as the
     * frame number.
     */
    byte[][] animFrames;
    byte[] animLengths;
    public byte flags = 0;
    public int currentFrame = -1;

    /**
     * Set from a negative leading count in the header; only -1 selects 7-short part records in
     * readStream and draw, and any other value uses 4.
     */
    public int formatType = 0; // -1 = extended part format
    short[] scratch = new short[4];


    public static Animation load(String file)
    {
        Animation animation = new Animation();
        // A name of "hero" gives the paths "/hero.ani" and "/hero.png"; nothing is read until
        // ensureLoaded.
        animation.animFile = ResourceStream.create("/" + file + ".ani");
        animation.texture = TextureLoader.load("/" + file + ".png");
        return animation;
    }


    private void readStream(InputStream stream)
    {
        try
        {
            // header
            short count = DataReader.readShort(stream); // part count
            System.out.println("count +" + count);
            // A negative first short marks the extended format, and the real part count follows in
            // the next short.
            if (count < 0) //extended format
            {
                formatType = count;
                System.out.println("type +" + formatType);
                count = DataReader.readShort(stream); // real part count
            }

            // read parts
            partRects = new short[count][];
            for (int i = 0; i < count; i++)
            {
                partRects[i] = new short[4];
                partRects[i][0] = DataReader.readShort(stream); // x
                partRects[i][1] = DataReader.readShort(stream); // y
                partRects[i][2] = DataReader.readShort(stream); // width
                partRects[i][3] = DataReader.readShort(stream); // height
            }

            // read frames
            final int frameCount = DataReader.readShort(stream);
            frameParts = new short[frameCount][];
            frameLayers = new short[frameCount][];
            frameAnchors = new short[frameCount][];
            for (int i = 0; i < frameCount; i++)
            {
                // parts
                switch (formatType)
                {
                    case -1:
                        // The count byte counts records, so a count of 3 gives 21 shorts in the
                        // extended format and 12 otherwise.
                        frameParts[i] = new short[DataReader.readUnsignedByte(stream) * 7];
                        break;
                    default:
                        frameParts[i] = new short[DataReader.readUnsignedByte(stream) * 4];
                        break;
                }

                for (int j = 0; j < frameParts[i].length; j++)
                {
                    frameParts[i][j] = DataReader.readShort(stream);
                }

                // layer parts
                frameLayers[i] = new short[DataReader.readUnsignedByte(stream) * 4];
                for (int j = 0; j < frameLayers[i].length; j++)
                {
                    frameLayers[i][j] = DataReader.readShort(stream);
                }

                // anchor points
                frameAnchors[i] = new short[DataReader.readUnsignedByte(stream) * 2];
                for (int j = 0; j < frameAnchors[i].length; j++)
                {
                    frameAnchors[i][j] = DataReader.readShort(stream);
                }
            }

            // Index data is optional; a count of 0 or -1 returns early, which leaves animLengths
            // null.
            short animCount = DataReader.readShort(stream);
            if (animCount == -1 || animCount == 0)
            {
                stream.close();
                return;
            }

            // read indices
            animLengths = new byte[animCount];
            animFrames = new byte[animCount][];
            animExtras = new byte[animCount][];
            for (int i = 0; i < animCount; i++)
            {
                short size = DataReader.readUnsignedByte(stream);
                animLengths[i] = (byte) size;

                // Each step takes two bytes, so a step count of 5 reads 10 bytes.
                animFrames[i] = new byte[size * 2];
                new DataInputStream(stream).readFully(animFrames[i]);
                // A flag byte of 1 means four extra bytes follow for this animation.
                if (DataReader.readByte(stream) == 1)
                {
                    animExtras[i] = new byte[4];
                    new DataInputStream(stream).readFully(animExtras[i]);
                }
            }

            stream.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    public int getFrameIndex(int anim, int step)
    {
        // A file without an index block has no animations, so every lookup gives -1.
        if (animLengths == null || anim < 0 || anim >= animLengths.length) return -1;
        if (step < 0 || step >= animLengths[anim]) return -1;
        // Step 3 reads byte 6 of the animation's array, and masking with 0xFF gives frame numbers
        // 0 to 255.
        return animFrames[anim][step << 1] & 0xFF;
    }

    public void draw(Graphics gc, int x, int y, int frame, boolean flipH, boolean flipV)
    {
        // Parses the data on first draw so frameParts is filled before it is indexed.
        ensureLoaded();

        short[] parts = frameParts[frame];
        int stride;
        switch (formatType)
        {
            case -1:
                stride = 7;
                break;
            default:
                stride = 4;
                break;
        }

        // Each flip flag makes its own setScale call; with both set, the horizontal call comes
        // first.
        if (flipH) gc.setScale(-1, 1);
        if (flipV) gc.setScale(1, -1);
        for (int i = 0; i < parts.length; i += stride)
        {
            int index = parts[i];
            int transform = parts[i + 1];
            int dx = x + parts[i + 2];
            int dy = y + parts[i + 3];
            short rotation;
            short alpha;
            float scale;
            switch (formatType)
            {
                case -1:
                    rotation = parts[i + 4];
                    alpha = parts[i+5];
                    // Scale is stored in 1/256 units, so 256 draws at 1.0 and 128 at 0.5.
                    scale = parts[i+6]/256f;
                    break;
                default:
                    rotation = 0;
                    alpha = 255;
                    scale = 1;
                    break;
            }
            // The part index picks the source rectangle from partRects, and the same scale is
            // passed for both axes.
            gc.drawRotatedImage(this.texture, partRects[index][0], partRects[index][1], partRects[index][2], partRects[index][3], transform, dx, dy, 0, alpha, scale, scale, rotation);
        }
    }


    public boolean ensureLoaded()
    {
        // Reads only while the stream is not yet open, so later calls do not parse again.
        if (!animFile.opened)
        {
            Log2.log("Actor Data:" + animFile.path);
            InputStream is = animFile.open();
            if (is != null) readStream(is);
        }
        // True only when the file is open and the texture prepares; a stream that fails to open
        // leaves it false.
        return animFile.opened && texture.prepare();
    }


    public void release()
    {
        animFile.close();
        texture.dispose();
    }
}
