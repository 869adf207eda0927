/*
 * Runs a libGDX voxel editor in which a camera orbits a grid of cubes held by VoxelMap. Touches
 * and keys place, erase or pick the color of cubes by marching a ray from the touch point. The
 * scene can be saved as a PNG screenshot or exported as an OBJ mesh with an MTL material file.
 * create sets up lights, camera, key state and world, and then render draws the world and applies
 * any held key through handleKeys each frame. touchDown must reset the touch, drag and pinch
 * fields that touchDragged and touchUp read, and exportModel must call exportObj before
 * writeMaterials because the second reads the color list the first fills.
 */
package app.voxel;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import callback.EditorListener;
import data.IntValue;
import editor.VoxelMap;
import util.ColorUtil;
import voxel.Block;
import voxel.Cube;
import voxel.Face;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoxelEditor extends ApplicationAdapter implements InputProcessor {
    public static boolean showDebug;
    private PerspectiveCamera camera;
    private ModelBatch modelBatch;
    public Environment environment;
    public VoxelMap world;
    /**
     * Keycode currently held, written by keyDown and cleared to 0 by keyUp; handleKeys reads it
     * every frame, so a held key repeats its action every frame.
     */
    public IntValue keyState;
    /**
     * When 1, touchDown and touchDragged ignore input and touchUp takes a screenshot instead of
     * editing; saveScreenshot sets it back to 0.
     */
    public int mode;
    /**
     * Screen position of the last single-finger touchDown, used by touchUp for the tap test and by
     * touchDragged to choose the drag direction.
     */
    int lastX, lastY;
    /**
     * Position at the previous drag event, so each touchDragged rotates only by the movement since
     * the last event.
     */
    int dragX, dragY;
    /**
     * Pixel distance between pointers 0 and 1 at the previous two-finger drag; 0 means there is no
     * baseline yet, so the first two-finger event only records the distance.
     */
    private float pinchDistance;
    /**
     * pinching stays true from the first zoom step until the next touchDown, which blocks orbit
     * drags and taps while the fingers lift one at a time.
     */
    private boolean pinching, horizontalDrag;
    /**
     * Grid cell the camera orbits around in touchDragged and zooms toward; resetCamera puts it at
     * the grid center.
     */
    private int cursorX, cursorY, cursorZ;
    public File shareFile;
    private Color brush = Color.ORANGE;
    /**
     * Export buffers filled by exportObj: vertices are deduplicated and numbered from 1, triangles
     * refer to those numbers, and colors also feeds writeMaterials, so all three hold data from
     * the latest export.
     */
    private List<Vector3> vertices = new ArrayList();
    private List<Face> triangles = new ArrayList();
    private List<Integer> colors = new ArrayList();
    /**
     * Material of the previous triangle written, so that a usemtl line is only emitted when the
     * color changes.
     */
    private Integer lastColor = null;
    public boolean active = true;
    private EditorListener ui;

    public VoxelEditor(EditorListener ed) {
        ui = ed;
    }

    /**
     * Finds a vertex by exact component equality and returns its 1-based position, which matches
     * OBJ vertex numbering, or 0 when it is absent; each call scans the whole list.
     */
    private int indexOfVertex(Vector3 bv) {
        for (int i = 0; i < vertices.size(); i++) {
            Vector3 v = vertices.get(i);
            if (v.x == bv.x && v.y == bv.y && v.z == bv.z) {
                return i + 1;
            }
        }
        return 0;
    }

    // Joins neighbouring faces of the same type along the innermost axis of idx.
    private void mergeFaces(int[] idx, int axis) {
        // idx is a permutation of the coordinate axes giving the outer, middle and inner loop, and
        // axis is the face slot 0 to 5 being merged. Example: with idx {0,1,2} and slot 0, three
        // cubes at z 0, 1 and 2 in one row with matching faces leave the z 0 face grown twice and
        // the other two slots null.
        Block last = null;
        int[] size = new int[]{VoxelMap.sizeX, VoxelMap.sizeY, VoxelMap.sizeZ};
        int[] index = new int[3];
        index[idx[0]] = 0;
        while (index[idx[0]] < size[idx[0]]) {
            index[idx[1]] = 0;
            while (index[idx[1]] < size[idx[1]]) {
                index[idx[2]] = 0;
                // Reset for each row so a run never continues from the end of one row into the
                // next.
                last = null;
                while (index[idx[2]] < size[idx[2]]) {
                    Cube b = this.world.blocks[index[0]][index[1]][index[2]];
                    if (b != null && b.faces[axis] != null) {
                        if (last == null) {
                            last = b.faces[axis];
                        } else if (b.faces[axis].sameExtent(last, idx[1]) && b.faces[axis].type == last.type) {
                            System.out.println(b.faces[axis].type + " " + last.type);
                            last.grow(idx[2]);
                            b.faces[axis] = null;
                        } else {
                            last = b.faces[axis];
                        }
                    } else {
                        // An empty cell or a cube without this face breaks the run, including a
                        // face already absorbed by an earlier pass, so only adjacent faces merge.
                        last = null;
                    }
                    index[idx[2]] = index[idx[2]] + 1;
                }
                index[idx[1]] = index[idx[1]] + 1;
            }
            index[idx[0]] = index[idx[0]] + 1;
        }
    }

    private void sendBlockColor(int x, int y, int z) {
        // Converts the cube color to four bytes and passes the UI an int built from them with the
        // last three reversed, which is the same reordering create uses for the initial brush.
        byte[] col = ColorUtil.toBytes(this.world.blocks[x][y][z].color);
        System.out.println((col[0] & 255) + " " + (col[1] & 255) + " " + (col[2] & 255) + " " + (col[3] & 255));
        this.ui.setBrushColor(ColorUtil.toInt(new byte[]{col[0], col[3], col[2], col[1]}));
    }

    private void writeMaterials(File file) {
        // The material file name is the OBJ name with every ".obj" removed, the same rule
        // exportObj uses for its mtllib line. "model.obj" gives "model.mtl", while "SHARE.OBJ"
        // differs in case and gives "SHARE.OBJ.mtl".
        File mtlFile = new File(file.getParentFile(), file.getName().replace(".obj", "") + ".mtl");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(mtlFile))) {
            // Writes one material per distinct color collected by exportObj, named c followed by
            // the color int so it matches the usemtl lines.
            for (Integer entry : this.colors) {
                int color = entry.intValue();
                out.writeBytes("newmtl c" + color + "\r\n");
                byte[] rgb = ColorUtil.toBytes(color);
                // Byte 0 is read apart from the others. Bytes 3, 2 and 1 are each scaled from
                // 0..255 to 0..1 and written in that order as the ambient and diffuse values, so a
                // byte of 255 becomes 1.0.
                byte alpha = rgb[0];
                float r = ((float) (rgb[1] & 255)) / 255.0f;
                float g = ((float) (rgb[2] & 255)) / 255.0f;
                float b = ((float) (rgb[3] & 255)) / 255.0f;
                out.writeBytes("Ka " + b + " " + g + " " + r + "\r\n");
                out.writeBytes("Kd " + b + " " + g + " " + r + "\r\n");
                out.writeBytes("Ks 1 1 1\r\n");
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns the 1-based position of color in colors, or 0 when it is absent; exportObj only uses
     * it to test membership.
     */
    private int indexOfColor(int color) {
        int i = 0;
        for (Integer entry : this.colors) {
            i++;
            if (color == entry.intValue()) {
                return i;
            }
        }
        return 0;
    }

    private void placeBlock(int x, int y) {
        // Marches along the pick ray in steps of 0.01 from t 1 up to VoxelMap.MAX_SIZE, rounding
        // each point to the nearest cell.
        Ray ray = this.camera.getPickRay(x, y);
        int placeX = -1;
        int placeY = -1;
        int placeZ = -1;
        float t = 1.0f;
        while (t < ((float) VoxelMap.MAX_SIZE)) {
            Vector3 pos = new Vector3();
            pos.set(ray.direction);
            pos.scl(t);
            pos.add(ray.origin);
            int ix = Math.round(pos.x);
            int iy = Math.round(pos.y);
            int iz = Math.round(pos.z);
            // A point outside the grid before any empty cell is seen means the ray has not entered
            // the grid yet, so the march continues. Once an empty cell has been recorded, a point
            // outside means the ray has left the grid, so the march stops.
            if (ix < 0 || ix >= VoxelMap.sizeX || iy < 0 || iy >= VoxelMap.sizeY || iz < 0 || iz >= VoxelMap.sizeZ) {
                if (placeX != -1) {
                    break;
                }
                t += 0.01f;
            } else if (this.world.blocks[ix][iy][iz] != null) {
                // Tool -1 erases the hit cube and tool 1 picks its color; any other tool
                // places. The snapshot is taken before each change so the change can be undone.
                if (this.world.getTool() == -1) {
                    this.world.snapshot();
                    this.world.blocks[ix][iy][iz] = null;
                    break;
                }
                if (this.world.getTool() == 1) {
                    sendBlockColor(ix, iy, iz);
                }
                break;
            } else {
                // Remembers the latest empty cell, which is the cell in front of a hit cube.
                // Example: empty cells (3,3,3) and (3,3,4) followed by a cube at (3,3,5) leave
                // (3,3,4).
                placeX = ix;
                placeY = iy;
                placeZ = iz;
                t += 0.01f;
            }
        }
        // Erase has already acted during the march. A color pick returns the UI to tool 0 whether
        // or not a cube was hit. Any other tool places a brush-colored cube at the remembered
        // cell, which is the last empty cell inside the grid when the ray hit nothing.
        switch (this.world.getTool()) {
            case -1:
                return;
            case 1:
                this.ui.setTool(0);
                return;
            default:
                // placeX stays -1 when the ray never crossed an empty cell, so this bounds test
                // skips placement.
                if (placeX >= 0 && placeX < VoxelMap.sizeX && placeY >= 0 && placeY < VoxelMap.sizeY && placeZ >= 0 && placeZ < VoxelMap.sizeZ) {
                    // Takes the snapshot before the change so undo restores the earlier grid.
                    this.world.snapshot();
                    this.world.blocks[placeX][placeY][placeZ] = new Cube(placeX, placeY, placeZ, this.brush);
                    return;
                }
                return;
        }
    }

    private void exportObj(File file) {
        // Clears the buffers first so an export does not reuse indices or colors from an earlier
        // one.
        this.vertices.clear();
        this.triangles.clear();
        this.colors.clear();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("mtllib " + file.getName().replace(".obj", "") + ".mtl\r\n");
            for (int bx = 0; bx < VoxelMap.sizeX; bx++) {
                for (int by = 0; by < VoxelMap.sizeY; by++) {
                    for (int bz = 0; bz < VoxelMap.sizeZ; bz++) {
                        Cube b = this.world.blocks[bx][by][bz];
                        if (b != null) {
                            // Collects colors in first-seen order and skips duplicates.
                            if (indexOfColor(b.color) == 0) {
                                this.colors.add(Integer.valueOf(b.color));
                            }
                            for (Block f : b.faces) {
                                if (f != null) {
                                    Vector3[] points = f.computeCorners();
                                    for (int k = 0; k < points.length; k++) {
                                        // Stores the shared corners of neighbouring faces once, so
                                        // their triangles index the same vertex.
                                        if (indexOfVertex(points[k]) == 0) {
                                            this.vertices.add(points[k]);
                                        }
                                    }
                                    // each quad is written as two triangles
                                    Face t = new Face(indexOfVertex(points[0]), indexOfVertex(points[1]), indexOfVertex(points[2]));
                                    // The triangles (0,1,2) and (2,3,0) share the 0-2 diagonal.
                                    // Each keeps the face's direction constant in normal and the
                                    // cube color in index for usemtl grouping.
                                    t.normal = f.center;
                                    t.index = b.color;
                                    this.triangles.add(t);
                                    t = new Face(indexOfVertex(points[2]), indexOfVertex(points[3]), indexOfVertex(points[0]));
                                    t.normal = f.center;
                                    t.index = b.color;
                                    this.triangles.add(t);
                                }
                            }
                        }
                    }
                }
            }
            for (Vector3 v : this.vertices) {
                // Shifts vertices by half the grid size, using integer division, to center the
                // mesh on the origin; with sizeX 16, an x of 0.5 becomes -7.5.
                out.writeBytes("v " + (v.x - ((float) (VoxelMap.sizeX / 2))) + " " + (v.y - ((float) (VoxelMap.sizeY / 2))) + " " + (v.z - ((float) (VoxelMap.sizeZ / 2))) + "\r\n");
            }
            // Always writes six normals in this fixed order, whichever faces exist.
            out.writeBytes("vn " + Block.NEG_X.x + " " + Block.NEG_X.y + " " + Block.NEG_X.z + "\r\n");
            out.writeBytes("vn " + Block.POS_X.x + " " + Block.POS_X.y + " " + Block.POS_X.z + "\r\n");
            out.writeBytes("vn " + Block.NEG_Y.x + " " + Block.NEG_Y.y + " " + Block.NEG_Y.z + "\r\n");
            out.writeBytes("vn " + Block.POS_Y.x + " " + Block.POS_Y.y + " " + Block.POS_Y.z + "\r\n");
            out.writeBytes("vn " + Block.POS_Z.x + " " + Block.POS_Z.y + " " + Block.POS_Z.z + "\r\n");
            out.writeBytes("vn " + Block.NEG_Z.x + " " + Block.NEG_Z.y + " " + Block.NEG_Z.z + "\r\n");
            // Cleared so the first triangle always emits a usemtl line; after that, consecutive
            // triangles of one color share a single usemtl line.
            this.lastColor = null;
            for (Face f2 : this.triangles) {
                if (this.lastColor == null || this.lastColor.intValue() != f2.index) {
                    this.lastColor = f2.index;
                    out.writeBytes("usemtl c" + this.lastColor + "\r\n");
                }
                f2.writeObj(out);
            }
            out.flush();
            out.close();
            // The message names the OBJ folder; exportModel writes the MTL file only after this
            // method returns.
            this.ui.showMessage("one obj file and mtl file made at " + file.getParent() + "<br/><i>mtl file to display color for obj file<i/>");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.ui.showMessage("obj file can not be made at " + file.getAbsolutePath());
        } catch (IOException e2) {
            e2.printStackTrace();
            this.ui.showMessage("obj file can not be made at " + file.getAbsolutePath());
        }
    }

    private void canPlaceAt(int x, int y) {
        Ray ray = this.camera.getPickRay(x, y);
        int placeX = -1;
        float t = 1.0f;
        while (t < ((float) VoxelMap.MAX_SIZE)) {
            Vector3 pos = new Vector3(ray.direction);
            pos.scl(t);
            pos.add(ray.origin);
            int ix = Math.round(pos.x);
            int iy = Math.round(pos.y);
            int iz = Math.round(pos.z);
            if (ix < 0 || ix >= VoxelMap.sizeX || iy < 0 || iy >= VoxelMap.sizeY || iz < 0 || iz >= VoxelMap.sizeZ) {
                if (placeX != -1) {
                    return;
                }
                t += 0.01f;
            } else if (this.world.blocks[ix][iy][iz] != null) {
                return;
            } else {
                placeX = ix;
                t += 0.01f;
            }
        }
    }

    private void openMenu() {
        this.ui.requestExit();
    }

    /**
     * Runs once per rendered frame, so a held key rotates by one degree or zooms by one step per
     * frame.
     */
    private void handleKeys() {
        // Key rotations pivot on the grid center, while touch drags pivot on the cursor.
        Vector3 org = new Vector3((float) (VoxelMap.sizeX / 2), (float) (VoxelMap.sizeY / 2), (float) (VoxelMap.sizeZ / 2));
        Vector3 up = Vector3.Y;
        // front is the camera direction crossed with up, giving the camera's right-hand axis.
        // Rotating about it tilts the view up or down, while rotating about world Y turns the view
        // sideways.
        Vector3 front = new Vector3();
        front.set(this.camera.direction);
        front.crs(this.camera.up);
        front.nor();
        switch (this.keyState.value) {
            case 19:
                this.camera.rotateAround(org, front, 1.0f);
                this.camera.update();
                return;
            case 20:
                this.camera.rotateAround(org, front, -1.0f);
                this.camera.update();
                return;
            case 21:
                this.camera.rotateAround(org, up, 1.0f);
                this.camera.update();
                return;
            case 22:
                this.camera.rotateAround(org, up, -1.0f);
                this.camera.update();
                return;
            // Reset and load clear the key state so they run once per press instead of every
            // frame.
            case 42:
                this.world.reset();
                this.keyState.value = 0;
                return;
            case 43:
                this.world.load();
                this.keyState.value = 0;
                return;
            // Zoom leaves the key state set, so it repeats each frame until keyUp clears it.
            case 47:
                zoomOut();
                return;
            case 51:
                zoomIn();
                return;
            default:
                return;
        }
    }

    public void setColor(Color col) {
        this.brush = col;
    }

    public void exportModel(File file) {
        int x;
        int y;
        int z;
        // build a face on every side of a cube that is not covered by a neighbour
        for (x = 0; x < VoxelMap.sizeX; x++) {
            for (y = 0; y < VoxelMap.sizeY; y++) {
                for (z = 0; z < VoxelMap.sizeZ; z++) {
                    Cube b = this.world.blocks[x][y][z];
                    if (b != null) {
                        // Faces are rebuilt on every export, so merged and nulled slots from an
                        // earlier export do not carry over.
                        b.faces = new Block[6];
                        // The boundary test comes first so the neighbour lookup never indexes
                        // outside the array. Each face is a zero-thickness 1 by 1 patch half a
                        // unit from the cube center: a cube at (2,3,4) with no left neighbour gets
                        // one at x 1.5 with extents 0, 1, 1.
                        if (x == 0 || this.world.blocks[x - 1][y][z] == null) {
                            b.faces[0] = new Block(((float) x) - 0.5f, (float) y, (float) z, 0.0f, 1.0f, 1.0f, b.color);
                            b.faces[0].center = Block.NEG_X;
                        }
                        if (x == VoxelMap.sizeX - 1 || this.world.blocks[x + 1][y][z] == null) {
                            b.faces[1] = new Block(((float) x) + 0.5f, (float) y, (float) z, 0.0f, 1.0f, 1.0f, b.color);
                            b.faces[1].center = Block.POS_X;
                        }
                        if (y == 0 || this.world.blocks[x][y - 1][z] == null) {
                            b.faces[2] = new Block((float) x, ((float) y) - 0.5f, (float) z, 1.0f, 0.0f, 1.0f, b.color);
                            b.faces[2].center = Block.NEG_Y;
                        }
                        if (y == VoxelMap.sizeY - 1 || this.world.blocks[x][y + 1][z] == null) {
                            b.faces[3] = new Block((float) x, ((float) y) + 0.5f, (float) z, 1.0f, 0.0f, 1.0f, b.color);
                            b.faces[3].center = Block.POS_Y;
                        }
                        if (z == 0 || this.world.blocks[x][y][z - 1] == null) {
                            b.faces[4] = new Block((float) x, (float) y, ((float) z) - 0.5f, 1.0f, 1.0f, 0.0f, b.color);
                            b.faces[4].center = Block.POS_Z;
                        }
                        if (z == VoxelMap.sizeZ - 1 || this.world.blocks[x][y][z + 1] == null) {
                            b.faces[5] = new Block((float) x, (float) y, ((float) z) + 0.5f, 1.0f, 1.0f, 0.0f, b.color);
                            b.faces[5].center = Block.NEG_Z;
                        }
                    }
                }
            }
        }
        // Each face slot is merged twice, over the two axes of its plane. The first pass builds
        // strips, and the second joins neighbouring strips whose extent along idx[1] matches. A
        // strip's absorbed faces are already null, so the second pass sees only strip heads.
        mergeFaces(new int[]{0, 1, 2}, 0);
        mergeFaces(new int[]{0, 2, 1}, 0);
        mergeFaces(new int[]{0, 1, 2}, 1);
        mergeFaces(new int[]{0, 2, 1}, 1);
        mergeFaces(new int[]{0, 2, 1}, 2);
        mergeFaces(new int[]{0, 1, 2}, 2);
        mergeFaces(new int[]{0, 2, 1}, 3);
        mergeFaces(new int[]{0, 1, 2}, 3);
        mergeFaces(new int[]{2, 1, 0}, 4);
        mergeFaces(new int[]{2, 0, 1}, 4);
        mergeFaces(new int[]{2, 1, 0}, 5);
        mergeFaces(new int[]{2, 0, 1}, 5);
        // exportObj must run first because it fills colors, which writeMaterials reads.
        exportObj(file);
        writeMaterials(file);
    }

    public void saveWorldAs(String path) {
        File f = new File(path);
        this.world.save(f);
    }

    public void setRedoEnabled(boolean enabled) {
        this.ui.setRedoEnabled(enabled);
    }

    public boolean canRedo() {
        return this.world.canRedo();
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        canPlaceAt(x, y);
        // Returns true, marking the move as handled.
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // In screenshot mode a release captures the screen instead of editing.
        if (this.mode == 1) {
            saveScreenshot();
            return false;
        }
        if (this.pinching) {
            return false;
        }
        // Counts which of pointers 0 and 1 are still reported as touched.
        int fingers = 0;
        for (int i = 0; i < 2; i++) {
            if (Gdx.input.isTouched(i)) {
                fingers++;
            }
        }
        // a single finger that barely moved counts as a tap
        if (fingers <= 1 && Math.abs(x - this.lastX) <= 10.0f && Math.abs(y - this.lastY) <= 10.0f) {
            // The tap test compares against the touchDown position, so a drag that ends within 10
            // pixels of where it started also places.
            placeBlock(x, y);
        }
        // Clears the pinch baseline so the next two-finger gesture starts fresh.
        this.pinchDistance = 0.0f;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Any key release clears the held key, even while another key is still down.
        this.keyState.value = 0;
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Stored for the per-frame actions in handleKeys; the cases below are one-shot actions on
        // press.
        this.keyState.value = keycode;
        switch (keycode) {
            case 4:
                openMenu();
                return false;
            case 33:
                this.world.setTool(-1);
                return false;
            case 44:
                this.world.setTool(0);
                return false;
            case 47:
                // A relative path, so the PNG is written to the process working directory, because
                // saveScreenshot writes to shareFile.
                this.shareFile = new File("SHARE.PNG");
                saveScreenshot();
                return false;
            case 52:
                // Because the ".obj" replacement is case-sensitive, the material file becomes
                // SHARE.OBJ.mtl, and the mtllib line names that same file.
                this.shareFile = new File("SHARE.OBJ");
                exportModel(this.shareFile);
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (this.mode == 1) {
            return false;
        }
        int fingers = 0;
        for (int i = 0; i < 2; i++) {
            if (Gdx.input.isTouched(i)) {
                fingers++;
            }
        }
        if (fingers <= 1) {
            this.pinchDistance = 0.0f;
            // After a pinch, a remaining single finger does not orbit until the next touchDown
            // clears pinching.
            if (this.pinching) {
                return false;
            }
            Vector3 org = new Vector3((float) this.cursorX, (float) this.cursorY, (float) this.cursorZ);
            Vector3 up = Vector3.Y;
            Vector3 front = new Vector3();
            front.set(this.camera.direction);
            front.crs(this.camera.up);
            front.nor();
            // dx and dy are the step since the last drag event and set the rotation amount. mx and
            // my are the total since touchDown and only choose the direction, so a gesture keeps
            // one axis while its overall movement stays mostly horizontal or mostly vertical.
            int dx = x - this.dragX;
            int dy = y - this.dragY;
            this.dragX = x;
            this.dragY = y;
            int mx = x - this.lastX;
            int my = y - this.lastY;
            this.horizontalDrag = Math.abs(mx) > Math.abs(my);
            if (this.horizontalDrag) {
                // Integer division turns each step into whole degrees, truncated toward zero: a 7
                // pixel step rotates -1 degree and a 3 pixel step rotates none.
                this.camera.rotateAround(org, up, (float) (-dx / 4));
            } else {
                this.camera.rotateAround(org, front, (float) (-dy / 4));
            }
            this.camera.update();
        } else {
            float x0 = Gdx.input.getX(0);
            float y0 = Gdx.input.getY(0);
            float x1 = Gdx.input.getX(1);
            float y1 = Gdx.input.getY(1);
            float dx2 = x0 - x1;
            float dy2 = y0 - y1;
            float distance = (float) Math.sqrt((double) ((dx2 * dx2) + (dy2 * dy2)));
            if (this.pinchDistance != 0.0f) {
                // factor is positive when the fingers spread. pinchDir is the camera position
                // itself, so add moves the camera factor/1000 of the way toward the cursor.
                // Example: at 20 units away, 50 pixels of spread moves it 1 unit closer.
                float factor = distance - this.pinchDistance;
                Vector3 center = new Vector3((float) this.cursorX, (float) this.cursorY, (float) this.cursorZ);
                Vector3 pinchDir = this.camera.position;
                pinchDir.add((center.x - pinchDir.x) / 1000.0f * factor, (center.y - pinchDir.y) / 1000.0f * factor, (center.z - pinchDir.z) / 1000.0f * factor);
                this.camera.lookAt(center);
                this.camera.update();
                this.pinching = true;
            }
            // Becomes the baseline for the next event.
            this.pinchDistance = distance;
        }
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (this.mode == 1) {
            return false;
        }
        // Each new touch clears the pinch state, so the next drag is treated as an orbit or a
        // fresh pinch.
        this.pinching = false;
        this.pinchDistance = 0.0f;
        int n = 0;
        for (int i = 0; i < 2; i++) {
            if (Gdx.input.isTouched(i)) {
                n++;
            }
        }
        if (n <= 1) {
            // A single touch records both the tap origin and the drag reference.
            this.lastY = y;
            this.dragY = y;
            this.lastX = x;
            this.dragX = x;
        } else {
            Gdx.input.getX(0);
            Gdx.input.getY(0);
            Gdx.input.getX(1);
            Gdx.input.getY(1);
            this.pinchDistance = 0.0f;
        }
        return false;
    }

    @Override
    public void resize(int oldWidth, int oldHeight) {
    }

    public void setSaveEnabled(boolean enabled) {
        this.ui.setSaveEnabled(enabled);
    }

    public boolean canUndo() {
        return this.world.canUndo();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        System.out.println("resume");
    }

    @Override
    public void dispose() {
        this.modelBatch.dispose();
    }

    @Override
    public void create() {
        // Dim ambient light plus two directional lights pointing in opposite directions, so both
        // sides of the model are lit.
        this.environment = new Environment();
        this.environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1.0f));
        DirectionalLight keyLight = new DirectionalLight();
        keyLight.set(0.8f, 0.8f, 0.8f, -1.0f, -0.8f, -0.2f);
        this.environment.add(keyLight);
        DirectionalLight fillLight = new DirectionalLight();
        fillLight.set(0.8f, 0.8f, 0.8f, 1.0f, 0.8f, 0.2f);
        this.environment.add(fillLight);
        this.modelBatch = new ModelBatch();
        // Registers this class for all input callbacks.
        Gdx.input.setInputProcessor(this);
        this.camera = new PerspectiveCamera(50.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // resetCamera needs the camera built just above.
        resetCamera();
        this.keyState = new IntValue();
        this.ui.setTool(0);
        // Sends the initial brush to the UI with the same byte reordering as sendBlockColor.
        byte[] col = ColorUtil.toBytes(this.brush.toIntBits());
        this.ui.setBrushColor(ColorUtil.toInt(new byte[]{col[0], col[3], col[2], col[1]}));
        // VoxelMap receives this editor, and the camera and keyState are already set when it is
        // constructed.
        this.world = new VoxelMap(this);
    }

    @Override
    public void render() {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        this.modelBatch.begin(this.camera);
        this.world.render(this.modelBatch);
        this.modelBatch.end();
        // Keys are applied after drawing, so a key-driven camera move shows on the next frame.
        handleKeys();
    }

    public void saveScreenshot() {
        // Reads the whole back buffer with flipping on, so PNG rows run top to bottom, and copies
        // the bytes straight into an RGBA8888 pixmap of the same size. shareFile must be set
        // before this is called.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        PixmapIO.writePNG(new FileHandle(this.shareFile), pixmap);
        pixmap.dispose();
        // Leaves screenshot mode so touches edit again.
        this.mode = 0;
        this.ui.sendScreenshot();
    }

    public void undo() {
        this.world.undo();
    }

    public void zoomOut() {
        // Sets the held key so handleKeys in render keeps repeating the zoom until keyUp clears
        // it, including when this is called from the UI.
        this.keyState.value = 47;
        Vector3 center = new Vector3((float) this.cursorX, (float) this.cursorY, (float) this.cursorZ);
        Vector3 pinchDir = this.camera.position;
        // pinchDir is the camera position itself, so subtracting 1/100 of the offset to the cursor
        // moves the camera away, by 0.5 units at distance 50. lookAt keeps it aimed at the cursor.
        pinchDir.sub((center.x - pinchDir.x) / 100.0f, (center.y - pinchDir.y) / 100.0f, (center.z - pinchDir.z) / 100.0f);
        this.camera.lookAt(center);
        this.camera.update();
    }

    public void redo() {
        this.world.redo();
    }

    public boolean save() {
        // With no current file, the UI is asked for a name and false is returned without saving.
        if (this.world.file == null) {
            this.ui.askSaveName();
            return false;
        }
        return this.world.saveToCurrentFile();
    }

    public void resetCamera() {
        // Starts at twice the grid size on every axis and looks diagonally down at the grid
        // center, for example from (32,32,32) for a 16 grid; far 300 bounds how far out the scene
        // stays visible.
        this.camera.position.set(VoxelMap.sizeX * 2, VoxelMap.sizeY * 2, VoxelMap.sizeZ * 2);
        this.cursorZ = VoxelMap.sizeZ / 2;
        this.cursorY = VoxelMap.sizeY / 2;
        this.cursorX = VoxelMap.sizeX / 2;
        this.camera.lookAt(this.cursorX, this.cursorY, this.cursorZ);
        this.camera.near = 1.0f;
        this.camera.far = 300.0f;
        // Up is reset after lookAt so the view keeps world Y as up.
        this.camera.up.set(0.0f, 1.0f, 0.0f);
        this.camera.update();
    }

    public void setUndoEnabled(boolean enabled) {
        this.ui.setUndoEnabled(enabled);
    }

    public void zoomIn() {
        this.keyState.value = 51;
        Vector3 center = new Vector3((float) this.cursorX, (float) this.cursorY, (float) this.cursorZ);
        Vector3 pinchDir = this.camera.position;
        // Moves the camera 1/100 of the way toward the cursor. The step shrinks as the camera
        // approaches, so repeated zooming never passes the cursor.
        pinchDir.add((center.x - pinchDir.x) / 100.0f, (center.y - pinchDir.y) / 100.0f, (center.z - pinchDir.z) / 100.0f);
        this.camera.lookAt(center);
        this.camera.update();
    }

    public void moveUp() {
        // Raises the aim point by one cell and re-aims the camera without moving it.
        this.cursorY++;
        this.camera.lookAt(this.cursorX, this.cursorY, this.cursorZ);
        this.camera.update();
    }

    public void moveDown() {
        this.cursorY--;
        this.camera.lookAt(this.cursorX, this.cursorY, this.cursorZ);
        this.camera.update();
    }

    public void moveWest() {
        // Shifts the cursor one cell along the x–z diagonal without re-aiming the camera; the new
        // point takes effect at the next lookAt or drag orbit.
        this.cursorX--;
        this.cursorZ++;
    }

    public void moveEast() {
        // Steps the cursor along the same diagonal in the opposite direction to moveWest.
        this.cursorX++;
        this.cursorZ--;
    }
}
