// Mirrors the source roots (src/main/java, stubs) into target/src as symbolic links, leaving out the files that
// the pom property excluded.sources names (glob patterns relative to src/main/java, one a line; a later `!pattern` takes files back in, the
// last match wins), and makes target/src the only main source root: kotlinc and javac (with its -sourcepath) then
// never see a left-out file.
import java.nio.file.*

def base = project.basedir.toPath()
def out = Paths.get(project.build.directory, "src")
def patterns = (project.properties['excluded.sources'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def matchers = patterns.collect { [!it.startsWith('!'), FileSystems.default.getPathMatcher("glob:" + (it - ~/^!/))] }
if (Files.exists(out)) out.toFile().deleteDir()
int kept = 0, left = 0
['src/main/java', 'stubs'].each { r ->
  def root = base.resolve(r)
  if (!Files.isDirectory(root)) return
  Files.walk(root).filter { Files.isRegularFile(it) }.each { f ->
    def rel = root.relativize(f)
    def hit = matchers.findAll { it[1].matches(rel) }
    if (r == 'src/main/java' && hit && hit[-1][0]) { left++; return }
    def dst = out.resolve(rel)
    Files.createDirectories(dst.parent)
    Files.createSymbolicLink(dst, f)
    kept++
  }
}
project.compileSourceRoots.clear()
project.compileSourceRoots.add(out.toString())
log.info("sources.groovy: ${kept} source files in ${out}, ${left} left out by excluded.sources")
