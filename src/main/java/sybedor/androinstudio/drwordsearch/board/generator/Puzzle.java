package sybedor.androinstudio.drwordsearch.board.generator;

import sybedor.androinstudio.drwordsearch.board.model.Placement;
import sybedor.androinstudio.drwordsearch.board.model.Point;
import sybedor.androinstudio.drwordsearch.board.model.WordSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Usage
 * <p>
 * Puzzle puzzle = new Puzzle(rows, columns, word, theme);
 * <p>
 * puzzle.generate();
 * <p>
 * WordSelection[] cells = puzzle.getCells();
 */
public class Puzzle {
    private static final Character[] alphabet = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
            'v', 'w', 'x', 'y', 'z'};
    private int rows, columns;
    private WordSelection[][] cells;
    private WordSelection[] flatCells;
    private Character[] letters;
    private Point start;
    private Random random = new Random();
    private String word;
    private Integer orientation;
    private int retries = 0;

    /**
     * A theme of "CW" limits the filler letters to the distinct letters of the word; any other
     * theme uses a to z. A null theme throws here.
     */
    public Puzzle(int rows, int columns, String word, String theme) {
        this.rows = rows;
        this.columns = columns;
        this.word = word;
        cells = new WordSelection[rows][columns];
        flatCells = new WordSelection[rows * columns];
        // Set up which letters we will use to make the puzzle
        letters = theme.equals("CW") ? WordUtils.distinctChars(word) : alphabet;
        initCells();
    }

    /**
     * @param orientation One of eight directions, 0 to 7
     * @param startPoint  Start point from which to work out the other coordinate
     * @param dist        The distance from the start point
     */
    public static Point offset(int orientation, Point startPoint, int dist) {
        // Directions go clockwise from +x: 0 +x, 1 +x+y, 2 +y, 3 -x+y, 4 -x, 5 -x-y, 6 -y, 7 +x-y.
        // Any other value gives null.
        switch (orientation) {
            case 0:
                return new Point(startPoint.x + dist, startPoint.y);
            case 1:
                return new Point(startPoint.x + dist, startPoint.y + dist);
            case 2:
                return new Point(startPoint.x, startPoint.y + dist);
            case 3:
                return new Point(startPoint.x - dist, startPoint.y + dist);
            case 4:
                return new Point(startPoint.x - dist, startPoint.y);
            case 5:
                return new Point(startPoint.x - dist, startPoint.y - dist);
            case 6:
                return new Point(startPoint.x, startPoint.y - dist);
            case 7:
                return new Point(startPoint.x + dist, startPoint.y - dist);
            default:
                return null;
        }
    }

    /**
     * Reads the d cells after p, not p itself, or null if the last one would leave the grid.
     * Example: p.x 2, d 4, 8 rows reads x 3 to 6.
     */
    private String readPlusX(Point p, int d) {
        if (p.x + d >= rows) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x + i][p.y].getLetter();
        }
        return out;
    }

    private void placeWord(int orientation, Point topLeft) {
        for (int i = 0; i < word.length(); i++) {
            Point xy = offset(orientation, topLeft, i);
            cells[xy.x][xy.y].setLetter(word.charAt(i));
        }
    }

    private void markPlacement(Point from, int index, int orientation, boolean backwards) {
        // No placement is recorded for the word's last position.
        if (index >= word.length() - 1) {
            return;
        }
        Point xy = offset(orientation, from, index);
        WordSelection cell = cells[xy.x][xy.y];
        if (!cell.isUnmarked()) {
            return;
        }
        Placement placement = new Placement(orientation, backwards, index);
        cell.addPlacement(placement);
    }

    /**
     * Records the placement step cells on, along its orientation and as many letters further into
     * the word.
     */
    private void extendPlacement(Point from, int step, Placement placement) {
        Point xy = offset(placement.orientation, from, step);
        WordSelection cell = cells[xy.x][xy.y];
        if (!cell.isUnmarked()) {
            return;
        }
        Placement extended = new Placement(placement.orientation, placement.backwards, placement.index + step);
        cell.addPlacement(extended);
    }

    /**
     * Reads every direction from this cell. Returns false if placing the letter here would spell the word, otherwise marks the cells where the word could
     * still grow.
     **/
    private boolean canPlaceAt(char letter, Point start) {
        // Scans all eight directions, and a false from any one of them rejects the letter.
        for (int i = 0; i < 8; i++) {
            String cs = readDirection(i, start);
            if (cs != null) {
                // nc is the candidate letter followed by the word length minus one cells in this
                // direction, so it always has the word's length.
                String nc = letter + cs;
                if (word.equals(nc) ||
                        word.equals(WordUtils.reverse(nc))) {
                    return false;
                }
                // Test if it can expand into the word
                if (matchesWord(nc)) {
                    // Mark expansion forwards
                    for (int x = 0; x < nc.length(); x++) {
                        // A '0' is treated as an unfilled cell. The first unfilled cell reached
                        // while the letters still match is where the word could grow.
                        if (nc.charAt(x) == '0') {
                            markPlacement(start, x, i, false);
                            break;
                        }
                        if (nc.charAt(x) != word.charAt(x)) {
                            break;
                        }
                    }
                    // Mark expansion backwards
                    for (int x = 0; x < nc.length(); x++) {
                        if (nc.charAt(x) == '0') {
                            markPlacement(start, x, i, true);
                            break;
                        }
                        if (nc.charAt(x) != word.charAt(nc.length() - 1 - x)) {
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Used to decide whether to mark a placement if placing a new character at this location would cause an expansion on an existing placement.
     */
    private boolean matchesWord(String nc) {
        if (nc.length() != word.length()) {
            return false;
        }
        for (int i = 0; i < nc.length(); i++) {
            // Each position may match the word forwards or backwards, or be '0'. Example: word
            // "cat", nc "c0t" passes and is accepted below.
            if (nc.charAt(i) != word.charAt(i) && nc.charAt(i) != word.charAt(word.length() - 1 - i) && nc.charAt(i) != '0') {
                return false;
            }
        }
        int x = WordUtils.countChar(nc, '0');
        // A single gap at either end is not recorded.
        if (x == 1 && (nc.charAt(0) == '0' || nc.charAt(word.length() - 1) == '0')) {
            return false;
        }
        // Every letter matches or is '0'; there must be at least one '0' and not exactly one letter
        if (nc.length() - x == 1 || x == 0) {
            return false;
        }
        return true;
    }

    /**
     * Extract the current direction. Return null if it could go off the edge of the array
     */
    private String readDirection(int orientation, Point start) {
        // The read length is always the word length minus one, because the current cell supplies
        // the first letter.
        switch (orientation) {
            case 0:
                return readPlusX(start, word.length() - 1);
            case 1:
                return readPlusXPlusY(start, word.length() - 1);
            case 2:
                return readPlusY(start, word.length() - 1);
            case 3:
                return readMinusXPlusY(start, word.length() - 1);
            case 4:
                return readMinusX(start, word.length() - 1);
            case 5:
                return readMinusXMinusY(start, word.length() - 1);
            case 6:
                return readMinusY(start, word.length() - 1);
            case 7:
                return readPlusXMinusY(start, word.length() - 1);
        }
        return null;
    }

    private String readPlusXPlusY(Point p, int d) {
        if (p.x + d >= rows || p.y + d >= columns) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x + i][p.y + i].getLetter();
        }
        return out;
    }

    /*
     * Checks the placements recorded on this cell. Returns false if the letter would complete the word, otherwise extends the placements that can still grow
     * and clears the cell's placements.
     */
    private boolean checkCell(char letter, Point xy) {
        WordSelection cell = cells[xy.x][xy.y];
        List<Placement> placements = cell.getPlacements();
        if (placements == null) {
            return true;
        }
        int length = word.length();
        for (Placement placement : placements) {
            // Forward placements expect word[index]; backward ones expect the mirrored letter
            // word[length - 1 - index].
            if (!placement.backwards && word.charAt(placement.index) == letter
                    || placement.backwards && word.charAt(length - 1 - placement.index) == letter) {
                Point xy2 = offset(placement.orientation, xy, 1);
                WordSelection cell2 = cells[xy2.x][xy2.y];
                // The next cell is still free and the word is not near its end: extend the placement into it
                if (cell2.isUnmarked() && placement.index < length - 2) {
                    extendPlacement(xy, 1, placement);
                    continue;
                }
                // Go on only if the next cell already holds the next letter of the word
                if (cell2.isUnmarked() && placement.index >= length - 2
                        || !placement.backwards && cell2.getLetter() != word.charAt(placement.index + 1)
                        || placement.backwards && cell2.getLetter() != word.charAt(length - 2 - placement.index)
                        || (placement.backwards || cell2.getLetter() != word.charAt(placement.index + 1))
                        && (!placement.backwards || cell2.getLetter() != word.charAt(length - 2 - placement.index))) {
                    continue;
                }
                // The next cell already holds the next letter and this one is the second last, so
                // the letter would spell the word. Example: length 5, index 3.
                if (placement.index >= length - 2) {
                    return false;
                }
                Point xy3 = Puzzle.offset(placement.orientation, xy2, 1);
                WordSelection cell3 = cells[xy3.x][xy3.y];
                // Looks two cells ahead: with index at length - 3, a matching last letter there
                // would complete the word.
                if (placement.index >= length - 3 && cell3.isUnmarked()) {
                    continue;
                }
                if (placement.index >= length - 3
                        && (!placement.backwards && cell3.getLetter() == word.charAt(length - 1)
                        || placement.backwards && cell3.getLetter() == word.charAt(0))) {
                    return false;
                }
                if (cell3.isUnmarked()) {
                    extendPlacement(xy, 2, placement);
                }
            }
        }
        // Placements are cleared only when the letter is accepted. After a rejection they stay, so
        // the next candidate is checked against them.
        cell.clearPlacements();
        return true;
    }

    private String readPlusY(Point p, int d) {
        if (p.y + d >= columns) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x][p.y + i].getLetter();
        }
        return out;
    }

    // Tests whether the word fits inside the grid from the start point in this orientation
    private boolean canRead(int orientation, Point start) {
        return (readDirection(orientation, start) != null);
    }

    private String readMinusXPlusY(Point p, int d) {
        if (p.x - d < 0 || p.y + d >= columns) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x - i][p.y + i].getLetter();
        }
        return out;
    }

    private String readMinusX(Point p, int d) {
        if (p.x - d < 0) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x - i][p.y].getLetter();
        }
        return out;
    }

    private String readMinusXMinusY(Point p, int d) {
        if (p.x - d < 0 || p.y - d < 0) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x - i][p.y - i].getLetter();
        }
        return out;
    }

    private String readMinusY(Point p, int d) {
        if (p.y - d < 0) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x][p.y - i].getLetter();
        }
        return out;
    }

    /**
     * Replaces every cell, which also throws away letters and placements from a failed attempt.
     */
    private void initCells() {
        for (int rn = 0; rn < rows; rn++) {
            for (int cn = 0; cn < columns; cn++) {
                cells[rn][cn] = new WordSelection();
            }
        }
    }

    private String readPlusXMinusY(Point p, int d) {
        if (p.x + d >= rows || p.y - d < 0) {
            return null;
        }
        String out = "";
        for (int i = 1; i <= d; i++) {
            out += cells[p.x + i][p.y - i].getLetter();
        }
        return out;
    }

    /**
     * Fills cells row by row, and each cell gets its own full bag of letters.
     */
    private void fillLetters() throws Exception {
        for (int rn = 0; rn < rows; rn++) {
            for (int cn = 0; cn < columns; cn++) {
                WordSelection cell = cells[rn][cn];
                if (cell.isUnmarked()) {
                    Point xy = new Point(rn, cn);
                    // A letter equal to the word's first or last letter needs a full scan in all
                    // directions as well as the placements recorded on the cell. Any other letter
                    // only needs the placements.
                    ShuffleBag letterBag = new ShuffleBag(letters);
                    Character n = (Character) letterBag.next();
                    // Draw letters until one can stand here without spelling the word a second time
                    while (n != null && (n != word.charAt(0) && n != word.charAt(word.length() - 1)
                            ? !checkCell(n, xy) : !canPlaceAt(n, xy) || !checkCell(n, xy))) {
                        n = (Character) letterBag.next();
                        // Every letter was rejected for this cell, so the whole attempt is
                        // abandoned and generate starts again.
                        if (n == null) {
                            throw new Exception("Random Char generator returned null");
                        }
                    }
                    cell.setLetter(n);
                }
            }
        }
    }

    /**
     * The orientation bag tries each direction at most once for the chosen start. If none fits, it
     * throws so that generate picks a new start.
     */
    private void placeRandomWord() throws Exception {
        ShuffleBag orientationBag = new ShuffleBag(8);
        start = new Point(random.nextInt(rows), random.nextInt(columns));
        orientation = (Integer) orientationBag.next();
        while (!canRead(orientation, start)) {
            orientation = (Integer) orientationBag.next();
            if (orientation == null) {
                throw new Exception("Random orientation generator returned null");
            }
        }
        placeWord(orientation, start);
    }

    /**
     * The word must fit in the grid in some direction from some start; otherwise every attempt
     * throws and this loop never ends.
     */
    public void generate() {
        boolean ok = false;
        while (!ok) {
            try {
                placeRandomWord();
                fillLetters();
                ok = true;
            } catch (Exception ex) {
                // retries only counts failed attempts.
                initCells();
                retries++;
            }
        }
        // Flattens row-major, so cells[rn][cn] lands at rn * columns + cn. Example: 3 columns,
        // cells[1][2] goes to index 5. Until generate finishes, getCells returns only nulls.
        for (int rn = 0; rn < rows; rn++) {
            System.arraycopy(cells[rn], 0, flatCells, rn * columns, columns);
        }
    }

    /**
     * Returns the word's first and last cells. Example: length 4, orientation 1, start (2,3) gives
     * (2,3) and (5,6). Needs generate first, since start is null before then.
     */
    public List<Point> getWordCells() {
        List<Point> out = new ArrayList<>(2);
        out.add(start);
        out.add(Puzzle.offset(orientation, start, word.length() - 1));
        return out;
    }

    public String getWord() {
        return word;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public WordSelection[] getCells() {
        return flatCells;
    }
}
